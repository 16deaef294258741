/*
 * Builds the fixed-size window holding the shape panel, the crease panel, an instruction label and
 * two buttons, all sized from MODELVIEW.SCREENSIZE. Both panels are registered as ID observers, so
 * each edit redraws them. Button presses call MODELVIEW's rotation or reversal, which in turn
 * notify the panels.
 */
package modelView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class MainFrame extends JFrame implements ActionListener{

	private ModelScreen modelScreen=new ModelScreen();
	private CreaseScreen creaseScreen=new CreaseScreen();

	private JLabel manualLabel=new JLabel();
	private JLabel copyLightLabel=new JLabel();

	private JButton rotationButton=new JButton("Rotation");
	private JButton reverseButton=new JButton("Reverse");

	public MainFrame(){
		//画面表示のための初期設定―――――――――――――――――――
		int lineSize=MODELVIEW.SCREENSIZE;
		setTitle("3x5 CP finder for the 45 degree grid system");
	    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    //フレームの左上隅を座標(0,0)に設定し画面サイズをそれぞれの正方形の辺の長さに設定する
	    setBounds(0, 0, lineSize*13,lineSize*14/2);
	    //フレームサイズの変更を禁止
	    setResizable(false);
		//自動レイアウトを解除
	    setLayout(null);

	    // The frame is shown before the panels are added because setImage draws through
	    // getGraphics, which Swing returns as null for a component that is not yet displayable.
	    setVisible(true);
		//画面表示のための初期設定―――――――――――――――――――

	    //コンポーネントの設定―――――――――――――――――――――――
		//modelScreenのオブジェクトの設定
		modelScreen.setLayout(null);
		add(modelScreen);//イメージ表示領域をフレームに張り付ける
	    // With SCREENSIZE 80 the panel sits at (40,40) and is 402 pixels square, holding the 5x5
	    // grid of 80-pixel squares.
	    modelScreen.setBounds(lineSize/2, lineSize/2, lineSize*5+2, lineSize*5+2);//パネルの設置と大きさを指定。実際の表示部分はこれより1ピクセルずつ左上に小さくなる。
	    modelScreen.setImage(lineSize*5+1, lineSize*5+1);//実際の表示部分のサイズを指定(この大きさでイメージを作成)
	    MODELVIEW.addObserver(modelScreen);

	    //creaseScreenのオブジェクトの設定
	    creaseScreen.setLayout(null);
	    add(creaseScreen);//イメージ表示領域をフレームに張り付ける
	    // With SCREENSIZE 80 this panel sits at (520,120) and is sized for 5 by 3 squares.
	    creaseScreen.setBounds(lineSize/2+lineSize*6, lineSize+lineSize/2, lineSize*5+2, lineSize*3+2);//パネルの設置と大きさを指定。実際の表示部分はこれより1ピクセルずつ左上に小さくなる。
	    MODELVIEW.addObserver(creaseScreen);

	    //ラベルの設定
		manualLabel=new JLabel(
			"<html>"
			+"Left:Shape Screen ( Mouse Left:Draw Triangle Unit, Mouse Right:Clear Triangle Unit ) <BR/> "
			+"Right:Crease Pattern Screen (Click:Save Crease Pattern's PDF File) "
			+"<html>");
		add(manualLabel);
		manualLabel.setBounds(lineSize/2, 0, lineSize*7, 40);

		//ボタンの設定(クレースパターン画面の下)、押されるとactionPerformedにコマンド名が渡る
		add(rotationButton);
		rotationButton.setBounds(lineSize/2+lineSize*6, lineSize*5, lineSize*2, lineSize/2);
		rotationButton.addActionListener(this);
		add(reverseButton);
		reverseButton.setBounds(lineSize/2+lineSize*9, lineSize*5, lineSize*2, lineSize/2);
		reverseButton.addActionListener(this);

	}
	public void actionPerformed(ActionEvent e){
		String command=e.getActionCommand();
		// Matches the button labels because no separate action command is set, so renaming a
		// button breaks this dispatch.
		if(command.equals("Rotation")){
			MODELVIEW.RotationID();
		}else if(command.equals("Reverse")){
			MODELVIEW.ReverseID();
		}
	}
}
