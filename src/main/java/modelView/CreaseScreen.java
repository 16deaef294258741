/*
 * Swing panel that draws a crease pattern from a long ID on a 5 × 3 grid of MODELVIEW.SCREENSIZE
 * cells. When a pattern is shown, a mouse release inside the panel opens a PDF save dialog. As an
 * OutputShowModelIdObserver it redraws when notified, pulling the crease ID from MODELVIEW. The
 * enter and exit handlers track whether the cursor is inside, draw records whether the last ID was
 * 0, and mouseReleased needs both.
 */
package modelView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 操作画面兼表示画面
 */

public class CreaseScreen extends JPanel implements MouseListener,
		MouseMotionListener, OutputShowModelIdObserver {
	private long creaseId = 0;
	private boolean beOnMouse = false; // マウスカーソルがまだ中にあるか
	/**
	 * Set by draw. It starts true, so a release before the first draw does nothing.
	 */
	private boolean NotFound = true; // 発見できていないか
	
	public CreaseScreen() {
		addMouseListener(this);
		addMouseMotionListener(this);
	
	}

	/**
	 * データ描画
	 * 
	 * @summary 描画の管理を行う
	 */

	public void setCreaseID(long cID) {
		this.creaseId = cID;
		// Draws right away on the panel's current Graphics instead of waiting for a repaint.
		Graphics g = getGraphics();
		draw(g);
	}
	
	public void paintComponent(Graphics g) {
		draw(g);
	}

	/**
	 * 描画処理
	 * 
	 * @summary 描画処理
	 */

	public void draw(Graphics g) {

		int lineSize = MODELVIEW.SCREENSIZE;

		int ox = 0, oy = 0;

		NotFound = false;// みつかった

		// 背景
		g.setColor(Color.WHITE);
		g.fillRect(ox, oy, (lineSize) * 5, (lineSize) * 3);

		long id = this.creaseId;
		long mask = 0x00000001;

		// 罫線作成
		g.setColor(Color.black);
		g.drawRect(ox, oy, (lineSize) * 5, (lineSize) * 3);

		// Bits 0 to 29 are diagonals, two per cell (cell i/2; even i runs top-left to
		// bottom-right). Bits 30 to 41 are inner vertical lines, 42 to 51 are inner horizontal
		// lines, and 52 to 55 draw nothing. Example: bit 7 is the top-right to bottom-left
		// diagonal of column 3, row 0; bit 31 is the vertical line at x = lineSize in row 1.
		for (int i = 0; i < 56; i++) {
			if ((id & mask) == 1) {
				if (i < 30) {
					int ix, iy;
					// 交差線描画
					ix = ox + ((i / 2) % 5) * lineSize;
					iy = oy + ((i / 2) / 5) * lineSize;
					if (i % 2 == 0) {
						g.drawLine(ix, iy, ix + (lineSize), iy + (lineSize));
					} else {
						g.drawLine(ix + (lineSize), iy, ix, iy + (lineSize));
					}
				} else if (i < 42) {
					int ix, iy;
					// 縦線描画
					ix = (ox) + ((((i - 30) / 3)) + 1) * lineSize;
					iy = (oy) + ((((i - 30) % 3))) * lineSize;
					g.drawLine(ix, iy, ix, iy + (lineSize));
				} else if (i < 52) {
					int ix, iy;
					// 横線描画
					ix = (ox) + (((i - 42) % 5)) * lineSize;
					iy = (oy) + (((i - 42) / 5) + 1) * lineSize;
					g.drawLine(ix, iy, ix + (lineSize), iy);
				}
			}
			id = id >>> 1;
		}

		// 発見できない場合
		if (this.creaseId == 0) {
			NotFound = true;// みつからない
			
			g.setColor(Color.gray);
			
			g.fillRect(ox, oy, (lineSize) * 5, (lineSize) * 3);
			g.setColor(Color.black);
			Font font = new Font("Arial", Font.BOLD, 50);
			g.setFont(font);
			g.drawString("Not Found", 35, 175);
		}

	}

	/**
	 * The passed array is ignored; the crease ID is read from MODELVIEW instead.
	 */
	public void update(long[] modelId) {
		long creaseID = MODELVIEW.getCreaseID();
		setCreaseID(creaseID);
	}
    public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {
		
		// Exports only if the cursor is still inside, so a press inside that ends outside does
		// nothing.
		if (this.beOnMouse && !this.NotFound) {

			// ファイル保存ダイアログ(PDFファイル)
			JFileChooser filechooser = new JFileChooser();
			filechooser.addChoosableFileFilter(new FileFilterEx(new String[] {
					".pdf" }, "(*.pdf) "));

			int selected = filechooser.showSaveDialog(this);
			if (selected == JFileChooser.APPROVE_OPTION) {
				String filePath = filechooser.getSelectedFile().getPath();
				// Adds the extension when it is missing: choosing "model" saves "model.pdf".
				if (!filePath.endsWith(".pdf")) {
					filePath += ".pdf";
				}

				File file = new File(filePath);
				// An existing file is overwritten only after a Yes answer.
				if (file.exists()) {
					int val = JOptionPane.showConfirmDialog(null,
							"Warning_SameNameFileExist", "DialogTitle_FileSave",
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
					if (val != JOptionPane.YES_OPTION) {
						return;
					}
				}
				
				MODELVIEW.saveFile(file.getPath());
			}
			

		}
	}

	public void mouseEntered(MouseEvent e) {
		this.beOnMouse = true; // 再び中にある状態へ
	}

	public void mouseExited(MouseEvent e) {
		this.beOnMouse = false; // 外に出ていることを記録
	}
	public void mouseDragged(MouseEvent e) {
		
	}
	
	public void mouseMoved(MouseEvent e) {
		
	}
}
