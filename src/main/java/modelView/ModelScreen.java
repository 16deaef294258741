/*
 * Draws the shape as 100 triangles, four per square of a 5x5 grid, into an off-screen image and
 * lets the mouse fill or clear them. Left presses and drags set a triangle's bit in MODELVIEW and
 * right ones clear it; MODELVIEW then calls update, which redraws the whole image from the new ID.
 * Triangle index i covers square i%25: 0-24 are the top triangles, 25-49 the bottom, 50-74 the
 * left and 75-99 the right. Bits 0-63 sit in word 0 and bits 64-99 in word 1.
 */
package modelView;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ModelScreen extends JPanel implements MouseListener, MouseMotionListener,OutputShowModelIdObserver{

	//マウスのドラッグを捕捉。0:非ドラッグ、1:左クリックドラッグ、2:右クリックドラッグ
	private int dragMouse=0;
	//イメージの宣言
	private Image myImage;

	//コンストラクタ
	public ModelScreen(){
		addMouseListener(this);
		addMouseMotionListener(this);
	}

//	classMethod―――――――――――――――――――――――――――――――――――――――――

	//イメージをメモリ上に作成し,drawを呼び出して描く
	public void setImage(int w,int h){
	    myImage = new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);
	    Graphics g=getGraphics();
	    // An all-zero ID draws only outlines, giving the empty grid.
	    long[] id={0,0};
	    draw(g,id);
	}

	public void paintComponent(Graphics g){
		g.drawImage(myImage, 0, 0, this);
	}

	public void draw(Graphics g,long[] modelId){
		// 描画設定
		Graphics ig=myImage.getGraphics();

		int lineSize=MODELVIEW.SCREENSIZE;
		int ox=0,oy=0;
		ig.setColor(new Color(240, 240, 240));
		ig.fillRect(ox,oy , lineSize*5,lineSize*5);

		for(int i=0;i<64;i++){
			int ix=ox+(i%25)%5*lineSize;
			int iy=oy+(i%25)/5*lineSize;

		//三角形のジャッジ
			//ポリゴンの座標を学習
			int[] px=new int[3];
			int[] py=new int[3];
			if(i<25){//上辺
				px[0]=ix            ;px[1]=ix+lineSize  ;px[2]=ix+lineSize/2;
				py[0]=iy            ;py[1]=iy           ;py[2]=iy+lineSize/2;
			}else if(i<50){//底辺
				px[0]=ix            ;px[1]=ix+lineSize  ;px[2]=ix+lineSize/2;
				py[0]=iy+lineSize   ;py[1]=iy+lineSize  ;py[2]=iy+lineSize/2;
			}else if(i<64){//左辺
				px[0]=ix            ;px[1]=ix           ;px[2]=ix+lineSize/2;
				py[0]=iy            ;py[1]=iy+lineSize  ;py[2]=iy+lineSize/2;
			}

		//線を描く
			if((modelId[0]&1)==1){
				ig.setColor(Color.blue);
				ig.fillPolygon(px, py, 3);
				ig.setColor(Color.LIGHT_GRAY);
				ig.drawPolygon(px, py, 3);
			}else{
				ig.setColor(Color.LIGHT_GRAY);
				ig.drawPolygon(px, py, 3);
			}
			// Shifting consumes the caller's array: after drawing, word 0 is zero and word 1 has
			// been shifted right 36 places.
			modelId[0]=modelId[0]>>>1;
		}
		for(int i=64;i<100;i++){
			int ix=ox+(i%25)%5*lineSize;
			int iy=oy+(i%25)/5*lineSize;
		//三角形のジャッジ
			//ポリゴンの座標を学習
			int[] px=new int[3];
			int[] py=new int[3];
			if(i<75){//左辺
				px[0]=ix            ;px[1]=ix          ;px[2]=ix+lineSize/2;
				py[0]=iy            ;py[1]=iy+lineSize ;py[2]=iy+lineSize/2;
			}else if(i<100){//右辺
				px[0]=ix+lineSize   ;px[1]=ix+lineSize ;px[2]=ix+lineSize/2;
				py[0]=iy            ;py[1]=iy+lineSize ;py[2]=iy+lineSize/2;
			}
		//線を描く
			if((modelId[1]&1)==1){
				ig.setColor(Color.blue);
				ig.fillPolygon(px, py, 3);
				ig.setColor(Color.LIGHT_GRAY);
				ig.drawPolygon(px, py, 3);
			}else{
				ig.setColor(Color.LIGHT_GRAY);
				ig.drawPolygon(px, py, 3);
			}
		modelId[1]=modelId[1]>>>1;
		}

		ig.dispose();
		g.drawImage(myImage, 0, 0, this);
	}

	public void DrowModel(int x,int y,boolean bePaint){
		try{
			int lineSize=MODELVIEW.SCREENSIZE;
			if(x>0 && x<lineSize*5 && y>0 && y<lineSize*5){
				int areaNum=x/lineSize+(y/lineSize)*5;

				//直角三角形の内部角度のみを入力とする不等号判定によって
				//入力領域をきめる
				int dx=(x/lineSize)*lineSize+lineSize/2;
				int dy=(y/lineSize)*lineSize+lineSize/2;
				int px=x-dx;
				int py=y-dy;
				int qx=px-py;
				int qy=px+py;
				// Dividing by the magnitude leaves only the sign; on a diagonal the divisor is
				// zero and the ArithmeticException is swallowed, so such clicks change nothing.
				qx/=Math.abs(qx);
				qy/=Math.abs(qy);

				// Offsets from the square centre, with y growing downward, pick the quadrant. At
				// SCREENSIZE 80, the point (130,45) gives square 1 and offset (10,5), so qx=1 and
				// qy=1, selecting right triangle 76.
				if(qx==1&&qy==-1){
					areaNum+=0;
				}else if(qx==-1&&qy==1){
					areaNum+=25;
				}else if(qx==-1&&qy==-1){
					areaNum+=50;
				}else if(qx==1&&qy==1){
					areaNum+=75;
				}
				MODELVIEW.editShowModelID(areaNum, bePaint);
			}
		}catch(ArithmeticException _exc){}
	}


	public void mouseDragged(MouseEvent e) {
		// Drags rely on the button recorded at press time in dragMouse.
		if(dragMouse>0){
			if(dragMouse==1){
				DrowModel(e.getX(),e.getY(),true);
			}else if(dragMouse==2){
				DrowModel(e.getX(),e.getY(),false);
			}
		}
	}

	public void mouseMoved(MouseEvent arg0) {}

	public void mouseClicked(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {
		int btn= e.getButton();
		if(btn==MouseEvent.BUTTON1){
			DrowModel(e.getX(),e.getY(),true);
			dragMouse=1;
		}else if(btn==MouseEvent.BUTTON3){
			DrowModel(e.getX(),e.getY(),false);
			dragMouse=2;
		}
	}

	public void mouseReleased(MouseEvent e) {
		if(dragMouse>0){
			int btn= e.getButton();
			if(btn==MouseEvent.BUTTON1){
				DrowModel(e.getX(),e.getY(),true);
			}else if(btn==MouseEvent.BUTTON3){
				DrowModel(e.getX(),e.getY(),false);
			}
			// A release of any other button also ends the drag without drawing.
			dragMouse=0;
		}
	}

	public void mouseEntered(MouseEvent arg0) {}

	public void mouseExited(MouseEvent arg0) {}

	public void update(long[] modelId) {
		// Redraws from the given ID straight to the panel's current graphics.
		Graphics g=getGraphics();
		draw(g,modelId);
	}
}
