/*
 * Loads model IDs and their crease values from a binary file into hash lookups keyed by
 * two-element lists, and answers crease queries with 0 for unknown IDs.
 */
package modelView;

import ID64bit.CalcID64Bit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ModelData {

	private HashSet<ArrayList<Long>> modelIdList=new HashSet<ArrayList<Long>>();
	/**
	 * Lists compare by element values, so a freshly built key finds the stored one; a repeated ID
	 * keeps the last crease read.
	 */
	private HashMap<ArrayList<Long>,Long> CreaseList=new HashMap<ArrayList<Long>,Long>();

	public ModelData(){
	}

	public ModelData(String filePath){
		Iterator<Long> _itr = CalcID64Bit.Import64BitBinaryData(filePath);
		long word1=0, word2=0;
		while(_itr.hasNext()){
			word1=_itr.next();
			word2=_itr.next();
			ArrayList<Long> key=new ArrayList<Long>();
			// Each record is three longs, and the file's second word goes first so the key matches
			// the [low, high] order of the long[] IDs.
			key.add(word2);
			key.add(word1);
			modelIdList.add(key);
			CreaseList.put(key, _itr.next());
		}
	}

	public boolean haveModelID(long[] modelID){
		ArrayList<Long> modelKey=new ArrayList<Long>();
		modelKey.add(modelID[0]);
		modelKey.add(modelID[1]);
		return modelIdList.contains(modelKey);
	}

	public long getCreaseOfModel(long[] modelID){
		System.out.println(Long.toHexString(modelID[1])+String.format("%016x", modelID[0]));
		if(haveModelID(modelID)){
			ArrayList<Long> modelKey=new ArrayList<Long>();
			modelKey.add(modelID[0]);
			modelKey.add(modelID[1]);
			return CreaseList.get(modelKey);
		}else{
			return 0;
		}
	}
}
