/*
 * Writes one A4 PDF page showing a shape and its crease pattern, using the com.lowagie iText API.
 * export opens the output file and writes a header with the hexadecimal shape ID. It then draws
 * the shape as filled triangles from the two words of ShowModelID, and draws the 5 × 3 crease grid
 * from CreaseID with the same bit layout as CreaseScreen.draw. A footer ends the page. Positions
 * are in PDF points with y growing upward, so each drawing starts at a top-left corner and
 * subtracts offsets from it.
 */
package modelView;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.CMYKColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PDFにエクスポートする
 *
 */
public class ExportPDF {
	
	/**
	 * RealModelID and ShowModelID need at least two elements, low word first. CreaseID is unboxed
	 * later, so it must not be null.
	 */
	public static void export(long[] RealModelID, long[] 	ShowModelID, Long  CreaseID, String path){
		BufferedOutputStream outStream = null;

		try {
			// Passing false truncates any existing file. If the file cannot be opened, the stack
			// trace is printed and no PDF is written.
			outStream = new BufferedOutputStream(new FileOutputStream(new File(path), false));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		
		// Millimetres become points at 72 per inch: 10 mm is about 28.3 points and 8 mm about
		// 22.7.
		float topmargin = mm2pixel(10);
		float sidemargin = mm2pixel(8);
		int xsep = 23, ysep = 22;
		float lineSize = 80;
		// Document 生成
		Document doc = new Document(PageSize.A4, sidemargin, sidemargin,
											 topmargin, topmargin);
		
		float width = doc.getPageSize().getWidth();
		// Text and drawings are placed down from this height, which already excludes the top
		// margin.
		float height = doc.getPageSize().getHeight() - topmargin;

		try {
			// PDF WRITTER 生成
			PdfWriter pw = PdfWriter.getInstance(doc, outStream);
			// 開始
			doc.open();
			// コンテント生成
			PdfContentByte cb = pw.getDirectContent();

			// フォント生成
			BaseFont bf_times = BaseFont.createFont("Times-Roman", "Cp1252",
					false);
			// 色設定
			Color line =  new CMYKColor(0, 0, 0, 20);
			
			Color model_line = CMYKColor.WHITE;
			Color edge = CMYKColor.BLACK;
			Color face = CMYKColor.BLUE;
			Color none = CMYKColor.WHITE;
			
			
			cb.setColorStroke(line);
			cb.setLineWidth(0.2f);
			cb.setLineCap(PdfContentByte.LINE_CAP_ROUND);
			cb.setLineJoin(PdfContentByte.LINE_JOIN_ROUND);
			
			
			// テキスト書込み
			cb.beginText();
			cb.setFontAndSize(bf_times, 18);
			cb.setColorFill(CMYKColor.BLACK);
			// HEADER1 記述
			cb.setTextMatrix(20, height-20);
			cb.showText("The diagrams folded from the 45 degree grid system");
			cb.setTextMatrix(width - 20, height-30);
			// HEADER2 記述
			cb.setFontAndSize(bf_times, 12);
			cb.setTextMatrix(20, height-35);
			// The low word keeps its leading zeros, so the two words read as one number.
			cb.showText("ShapeID:"
					+ Long.toHexString(RealModelID[1]) + String.format("%016x", RealModelID[0]));
			cb.setTextMatrix(width - 20, height-45);
			cb.endText();

			// 多角形を作成します。
		
			float dx = sidemargin + (width - sidemargin*2 -lineSize*5)/2;
			float dy = height - 70;

			
			// 以下、ページ作成処理
			cb.beginText();
			cb.setFontAndSize(bf_times, 12);
			cb.setColorFill(CMYKColor.BLACK);
			cb.setTextMatrix(dx,dy);
			cb.showText("Shape");
			cb.setTextMatrix(width - 20, dy-10);
			cb.endText();

			// 以下、基準座標を基準に実施する
			// 左上を基準に描画する
				
			dy = dy-10;
			// 図形数分のリピート処理
			long mask = 0x0000_0000_0000_0001;
			// Only the pass with j == 1 draws. subID is copied from ShowModelID at the start of each
			// pass, so both passes read the same bits.
			for (int j = 0; j < 2; j++) {

				long[] subID = {ShowModelID[0], ShowModelID[1]};
				// There are four triangles per cell of a 5 x 5 grid, all meeting at the cell
				// centre. Bits 0-24 of ShowModelID[0] are top triangles, 25-49 bottom triangles,
				// and 50-63 left triangles of cells 0-13.
				for (int i = 0; i < 64; i++) {

					// 座標計算
					float ix, iy;
					// Only i % 25 picks the cell, so the triangle kind comes from the range of i.
					// For example, i = 30 is cell 5 (column 0, row 1), drawn as its bottom
					// triangle.
					ix = ((i % 25) % 5) * lineSize;
					iy = ((i % 25) / 5) * lineSize;

					// 三角形データ作成
					float[] px = new float[3];
					float[] py = new float[3];

					// 描画三角系番号の計算
					if (i < 25) {
						// 上三角(基準位置を左上とする)
						px[0] = ix;
						px[1] = ix + lineSize;
						px[2] = ix + lineSize / 2;

						py[0] = iy;
						py[1] = iy;
						py[2] = iy + lineSize / 2;

					} else if (i < 50) {
						// 下三角(基準位置を左上とする)
						px[0] = ix;
						px[1] = ix + lineSize;
						px[2] = ix + lineSize / 2;

						py[0] = iy + lineSize;
						py[1] = iy + lineSize;
						py[2] = iy + lineSize / 2;

					} else if (i < 64) {
						// 左三角
						px[0] = ix;
						px[1] = ix;
						px[2] = ix + lineSize / 2;

						py[0] = iy;
						py[1] = iy + lineSize;
						py[2] = iy + lineSize / 2;
					}
					
					// Each set triangle is filled and stroked in the face colour, then its three
					// edges are stroked again in model_line.
					if(j == 1 && (subID[0]&mask) == 1){
						
						// 描画処理
						// タイルを描画します。

						cb.setColorFill(face );	
						cb.setColorStroke(face);	
						
						// y is subtracted from dy because PDF y grows upward while the grid is
						// laid out downward.
						cb.moveTo(dx + px[0], dy-py[0]);
						cb.lineTo(dx + px[1], dy-py[1]);
						cb.lineTo(dx + px[2], dy-py[2]);
						cb.closePathFillStroke();
						
						cb.setColorStroke(model_line);
						
						cb.moveTo(dx + px[0], dy-py[0]);
						cb.lineTo(dx + px[1], dy-py[1]);
						cb.closePathFillStroke();
						cb.moveTo(dx + px[1], dy-py[1]);
						cb.lineTo(dx + px[2], dy-py[2]);
						cb.closePathFillStroke();
						cb.moveTo(dx + px[2], dy-py[2]);
						cb.lineTo(dx + px[0], dy-py[0]);
						cb.closePathFillStroke();

					}
					// The shift runs for every index, drawn or not, so index i always tests its
					// own bit.
					subID[0] = subID[0] >>> 1;
				}



				// Index i reads bit i - 64 of ShowModelID[1]. Bits 0-10 finish the left triangles
				// (cells 14-24) and bits 11-35 are right triangles; higher bits are not drawn. For
				// example, i = 64 is the left triangle of cell 14, at column 4, row 2.
				for (int i = 64; i < 100; i++) {

					// 座標計算
					float ix, iy;
					// From i = 75, i % 25 restarts at cell 0, so i = 75 is the right triangle of
					// the top-left cell.
					ix = ((i % 25) % 5) * lineSize;
					iy = ((i % 25) / 5) * lineSize;

					// 三角形データ作成
					float[] px = new float[3];
					float[] py = new float[3];

					// 描画三角系番号の計算
					if (i < 75) {
						// 左三角
						px[0] = ix;
						px[1] = ix;
						px[2] = ix + lineSize / 2;

						py[0] = iy;
						py[1] = iy + lineSize;
						py[2] = iy + lineSize / 2;
					} else if (i < 100) {
						// 右三角
						px[0] = ix + lineSize;
						px[1] = ix + lineSize;
						px[2] = ix + lineSize / 2;

						py[0] = iy;
						py[1] = iy + lineSize;
						py[2] = iy + lineSize / 2;
					}
					
					if(j == 1 && (subID[1]&mask) == 1){
						
						// 描画処理
						// タイルを描画します。
						cb.setColorFill(face);
						
						cb.setColorStroke(face);
						cb.moveTo(dx + px[0], dy-py[0]);
						cb.lineTo(dx + px[1], dy-py[1]);
						cb.lineTo(dx + px[2], dy-py[2]);
						cb.closePathFillStroke();
						
						cb.setColorStroke(model_line);
						cb.moveTo(dx + px[0], dy-py[0]);
						cb.lineTo(dx + px[1], dy-py[1]);
						cb.closePathFillStroke();
						cb.moveTo(dx + px[1], dy-py[1]);
						cb.lineTo(dx + px[2], dy-py[2]);
						cb.closePathFillStroke();
						cb.moveTo(dx + px[2], dy-py[2]);
						cb.lineTo(dx + px[0], dy-py[0]);
						cb.closePathFillStroke();
					}
					subID[1] = subID[1] >>> 1;
				}
				
				

			

				
			}
			
			long id2 = CreaseID;
			mask = 0x01;
			// ページ作成
			dx = sidemargin + (width - 2.0f*sidemargin -lineSize*5)/2;
			// Places the crease block below a span reserved for the shape: 80 + 400 + 20 points
			// under the page height.
			dy = height - 80 -lineSize*5 - 20;
				
			// 以下、ページ作成処理
			cb.beginText();
			cb.setFontAndSize(bf_times, 12);
			cb.setColorFill(CMYKColor.BLACK);
			cb.setTextMatrix(dx,dy);
			// The label prints the crease ID in decimal, unlike the hexadecimal shape ID in the
			// header.
			cb.showText("Crease Pattern : " + id2);
			cb.setTextMatrix(width - 20, dy-10);
			cb.endText();
			
			dy = dy-10;
			
			// Outlines the whole 5 × 3 area in black with a white fill before the creases are
			// added.
			cb.setColorStroke(edge);
			cb.setColorFill(none);
			cb.moveTo(dx           , dy);
			cb.lineTo(dx           , dy-lineSize*3);
			cb.lineTo(dx+lineSize*5, dy-lineSize*3);
			cb.lineTo(dx+lineSize*5, dy           );
			cb.closePathFillStroke();

			// Bits 0 to 51 follow CreaseScreen.draw's layout. Bit 0 is the top-left cell's
			// diagonal, drawn here from (dx, dy) to (dx + 80, dy - 80).
			for (int i = 0; i < 52; i++) {
				if ((id2 & mask) == 1) {
					if (i < 30) {
						// 交差線描画
						float ix  = dx+lineSize*((i / 2) % 5);
						float iy  = dy-lineSize*((i / 2) / 5);
						if (i % 2 == 0){
							cb.moveTo(ix, iy);
							cb.lineTo(ix + lineSize, iy - lineSize);
							cb.closePathFillStroke();
						}else {
							cb.moveTo(ix + lineSize,   iy);
							cb.lineTo(ix                , iy - lineSize);
							cb.closePathFillStroke();
						}
					} else if (i < 42) {
						float ix, iy;
						// 縦線描画
						ix = dx+lineSize*(((i - 30) / 3)+1);
						iy = dy-lineSize*(((i - 30) % 3));
						cb.moveTo(ix, iy);
						cb.lineTo(ix, iy - lineSize);
						cb.closePathFillStroke();
					} else if (i < 52) {
						// 横線描画
						float ix, iy;
						// Inner horizontal lines: bit 51 gives column (51 - 42) % 5 = 4 on line
						// (51 - 42) / 5 + 1 = 2.
						ix = dx+lineSize*((i - 42) % 5);
						iy = dy-lineSize*(((i - 42) / 5) + 1);
						cb.moveTo(ix           , iy);
						cb.lineTo(ix + lineSize, iy);
						cb.closePathFillStroke();
					}
				}
				id2 = id2 >>> 1;
			}
			
			// コピーライト記述
			cb.beginText();
			cb.setFontAndSize(bf_times, 10);
			cb.setColorFill(CMYKColor.BLACK);
			cb.setTextMatrix(20, 10);
			cb.showText("Copyright © 2016 Alex Example, Sam Example and Kim Example, All Rights Reserved.");
			cb.setTextMatrix(width - 20,10);
			cb.endText();

			// Closing the document finishes the page; the catch blocks below only print the error.
			doc.close();
			System.out.println("pdf output complete.");

		} catch (DocumentException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}
	
	/**
	 * Converts millimetres to PDF points, which are 1/72 inch.
	 */
	private static float mm2pixel(float mm) {
		return mm / 25.4f * 72;
	}

}
