/*
 * Checks the ID helpers. One test shows that a shape's model ID does not change when the shape is
 * turned or mirrored, and that a different shape gets a different ID. One test shows that 128-bit
 * IDs written as bytes read back in order. One test shows that the outline of a column of tiles
 * keeps every bit.
 */
package ID64bit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalcModelIDTest {

	@Test
	void modelId64bitIsTheSameForTurnedAndMirroredCopies() {
		// An L of three layer-0 units with one layer-3 unit: no turn or mirror maps it onto itself.
		long id = 0b10011L | (1L << 48);
		long modelId = CalcModelID64bit.getModelID(id);
		long turned = id;
		// Each of three turns is checked both as is and after getReverseId.
		for (int i = 0; i < 3; i++) {
			turned = CalcModelID64bit.getRotationId(turned);
			assertEquals(modelId, CalcModelID64bit.getModelID(turned));
			assertEquals(modelId, CalcModelID64bit.getModelID(CalcModelID64bit.getReverseId(turned)));
		}
		// A two-unit shape is a different shape, so it must not share the ID.
		assertNotEquals(modelId, CalcModelID64bit.getModelID(0b11L));
	}

	@Test
	void ids128bitWrittenAsBytesReadBack(@TempDir Path dir) throws Exception {
		// High-bit and negative words catch sign loss in the byte conversion.
		long[][] ids = {{0x8123456789ABCDEFL, -2L}, {1L, 0x00FF00FF00FF00FFL}};
		Path file = dir.resolve("ids.bin");
		try (FileOutputStream out = new FileOutputStream(file.toFile())) {
			for (long[] id : ids) {
				out.write(CalcID128Bit.longToByteListID(id));
			}
		}
		// Records are written back to back, so the reader must split them by length alone and stop
		// after the last one.
		Iterator<long[]> read = CalcID128Bit.Import128BitBinaryData(file.toString());
		for (long[] id : ids) {
			assertArrayEquals(id, read.next());
		}
		assertFalse(read.hasNext());
	}

	@Test
	void outlineOfAColumnOfEightTilesKeepsAllItsBits() {
		int[] bits = {54, 78, 28, 8, 82, 58, 32, 12, 86, 62, 36, 16, 90, 66, 20, 40};
		long[] column = new long[2];
		for (int bit : bits) {
			// Bit n goes into word n/64 at position n%64; for example, 78 sets bit 14 of
			// column[1].
			column[bit / 64] |= 1L << (bit % 64);
		}
		// A copy is passed so column stays as the unchanged expected value.
		long[] outline = CalcModelID128bit.getOutlineModelID(new long[] {column[0], column[1]});
		assertArrayEquals(column, outline);
	}
}
