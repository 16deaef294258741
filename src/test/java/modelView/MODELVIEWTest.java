/*
 * Drives the static MODELVIEW editor on a 5-by-3 sheet of paper. Each test starts from a reloaded
 * data file and an empty shape. It then sets triangle cells one at a time through editShowModelID
 * and checks the crease that MODELVIEW finds, the effect of turning and mirroring the shape, the
 * PDF that saveFile writes, and the PDF file filter.
 */
package modelView;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import ID64bit.CalcModelID128bit;

class MODELVIEWTest {

	@BeforeEach
	void loadData() {
		// MODELVIEW keeps its data and shape in static fields, so both are reset before every
		// test.
		MODELVIEW.data = new ModelData("data_3x5.bin");
		MODELVIEW.setShowModelID(new long[] {0, 0});
	}

	/**
	 * The 5x3 paper folded along the diagonal from (0,0) to (3,3), drawn oy rows down: the cells
	 * on the diagonal keep their top and right triangles, the cells above it are full.
	 */
	private static void drawDiagonalFold(int oy) {
		for (int y = 0; y < 3; y++) {
			for (int x = y; x < 5; x++) {
				for (int p = 0; p < 4; p++) {
					// Cells right of the diagonal are full; cells on the diagonal get only parts 0
					// and 3.
					if (x > y || p == 0 || p == 3) {
						// Index = 25 per triangle part + 5 per row + column; for example, p=3, row
						// 2, x=2 gives 75+10+2=87.
						MODELVIEW.editShowModelID(25 * p + 5 * (y + oy) + x, true);
					}
				}
			}
		}
	}

	@Test
	void shapeAwayFromCornerFindsItsCreaseAndOtherShapesNone() {
		drawDiagonalFold(2);
		assertEquals(0x1001001L, MODELVIEW.getCreaseID());
		// Adding part 0 of the top-left cell leaves a shape with no crease, which is reported as
		// 0.
		MODELVIEW.editShowModelID(0, true);
		assertEquals(0, MODELVIEW.getCreaseID());
	}

	@Test
	void rotationAndReverseTurnTheShownShapeAndKeepItsCrease() {
		drawDiagonalFold(1);
		long crease = MODELVIEW.getCreaseID();
		// Copied first so the expected turn is computed from the shape as it was before
		// RotationID.
		long[] shown = {MODELVIEW.getShowModelID()[0], MODELVIEW.getShowModelID()[1]};

		MODELVIEW.RotationID();
		long[] turned = CalcModelID128bit.getRotationId(shown);
		assertArrayEquals(turned, MODELVIEW.getShowModelID());
		assertEquals(crease, MODELVIEW.getCreaseID());

		MODELVIEW.ReverseID();
		assertArrayEquals(CalcModelID128bit.getReverseId(turned), MODELVIEW.getShowModelID());
		assertEquals(crease, MODELVIEW.getCreaseID());
	}

	@Test
	void saveFileWritesShapeIdAndCreasePattern(@TempDir Path dir) throws Exception {
		drawDiagonalFold(0);
		long[] realId = CalcModelID128bit.getModelID(
				new long[] {MODELVIEW.getShowModelID()[0], MODELVIEW.getShowModelID()[1]});
		String path = dir.resolve("cp.pdf").toString();

		MODELVIEW.saveFile(path);

		PdfReader reader = new PdfReader(path);
		assertEquals(1, reader.getNumberOfPages());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		// The high word is written as unpadded hex, followed by the low word zero-padded to 16 hex
		// digits.
		assertTrue(text.contains("ShapeID:" + Long.toHexString(realId[1]) + String.format("%016x", realId[0])), text);
		assertTrue(text.contains("Crease Pattern : " + 0x1001001L), text);
	}

	@Test
	void pdfFilterAcceptsPdfFilesAndFolders(@TempDir Path dir) {
		// The folder check needs a real directory, so the temp dir is used instead of a made-up
		// path.
		FileFilterEx filter = new FileFilterEx(new String[] {".pdf"}, "(*.pdf) ");
		assertTrue(filter.accept(new File("a.pdf")));
		assertTrue(filter.accept(dir.toFile()));
		assertFalse(filter.accept(new File("a.txt")));
	}
}
