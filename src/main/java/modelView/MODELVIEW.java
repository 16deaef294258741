/*
 * Keeps the shown 128-bit model ID as shared static state and routes every change through
 * setShowModelID. That method copies the words in place, then pushes the new ID to observers in
 * registration order. Crease lookup and PDF export map the shown ID through getModelID and query
 * the ModelData loaded in main.
 */
package modelView;

import ID64bit.CalcModelID128bit;

import java.util.ArrayList;
import java.util.Iterator;

public class MODELVIEW {
	/**
	 * Pixel side of one grid square; the frame, the panels and the hit-testing all scale from it.
	 */
	public static int SCREENSIZE=80;

	public static long[] showModelId=new long[2];
	private static ArrayList<OutputShowModelIdObserver> observers=new ArrayList<OutputShowModelIdObserver>();

	public static ModelData data;

	public static void main(String[] args) {
		data=new ModelData("data_3x5.bin");
		new MainFrame();
	}

	public static long getCreaseID() {
		long[] modelId={showModelId[0],showModelId[1]};
		return data.getCreaseOfModel(CalcModelID128bit.getModelID(modelId));
	}

	public static long[] getShowModelID(){
		// Returns the live array, so writes through it skip observer notification.
		return showModelId;
	}

	public static void setShowModelID(long[] _id){
		showModelId[0]=_id[0];
		showModelId[1]=_id[1];
		notifyObserver(_id);
	}

	public static void editShowModelID(int areaNum,boolean _bitBool){
		if(areaNum<64){
			// Shifting bit areaNum into the sign position tests it; the bit is toggled only when
			// it differs from _bitBool, so observers fire only on a real change.
			if((showModelId[0]<<63-areaNum)<0){
				if(!_bitBool){
					long[] _id={showModelId[0]^(1L<<areaNum),showModelId[1]};
					setShowModelID(_id);
				}
			}else{
				if(_bitBool){
					long[] _id={showModelId[0]^(1L<<areaNum),showModelId[1]};
					setShowModelID(_id);
				}
			}
		}else if(areaNum<127){
			if((showModelId[1]<<(127-areaNum))<0){
				if(!_bitBool){
					// Java masks long shift counts to six bits, so 1L<<70 equals 1L<<6: areaNum 70
					// maps to bit 6 of word 1.
					long[] _id={showModelId[0],showModelId[1]^(1L<<areaNum)};
					setShowModelID(_id);
				}
			}else{
				if(_bitBool){
					long[] _id={showModelId[0],showModelId[1]^(1L<<areaNum)};
					setShowModelID(_id);
				}
			}
		}
	}

	// getRotationId and getReverseId clear the array they are given, so they get a copy.
	public static void RotationID(){
		long[] _id={showModelId[0],showModelId[1]};
		setShowModelID(CalcModelID128bit.getRotationId(_id));
	}
	public static void ReverseID(){
		long[] _id={showModelId[0],showModelId[1]};
		setShowModelID(CalcModelID128bit.getReverseId(_id));
	}
	public static void saveFile(String _filePath){
		long[] tmpShowId={showModelId[0],showModelId[1]};
		long[] modelId={showModelId[0],showModelId[1]};
		long[] realId=CalcModelID128bit.getModelID(modelId);
		ExportPDF.export(realId, tmpShowId, data.getCreaseOfModel(realId), _filePath);
	}

	public static void addObserver(OutputShowModelIdObserver _observer){observers.add(_observer);}
	public static void notifyObserver(long[] _id){
		Iterator<OutputShowModelIdObserver> _itr=observers.iterator();
		while(_itr.hasNext()) _itr.next().update(_id);
	}

}
