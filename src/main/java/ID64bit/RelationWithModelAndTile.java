/*
 * Links two bit positions of a 64-bit model ID to one tile position; CalcModelID64bit builds a
 * fixed table of these, and the values are set only by the constructor.
 */
package ID64bit;

/**
 * モデルとタイルの関係テーブル
 * 
 */
public class RelationWithModelAndTile {

	// 位置に関するデータ群
	private int modelPartA = 0;
	private int modelPartB = 0;
	private int tileX = 0;
	private int tileY = 0;

	/**
	 * Stores the arguments as given, with no range check; the table in CalcModelID64bit passes bit
	 * positions 0 to 63 and tile coordinates 0 to 5.
	 */
	public RelationWithModelAndTile(int modelPartA, int modelPartB, int tileX,
			int tileY) {
		this.modelPartA = modelPartA;
		this.modelPartB = modelPartB;
		this.tileX = tileX;
		this.tileY = tileY;
	}

	/**
	   * 対応タイルのモデル情報Aを取得する
	   * @return int
	   */
	public int getModelPartA() {
		return modelPartA;
	}

	/**
	 * 対応タイルのモデル情報Bを取得する
	 * 
	 * @return int
	 */
	public int getModelPartB() {
		return modelPartB;
	}

	/**
	 * タイルのX位置を取得する
	 * 
	 * @return int
	 */
	public int getTileX() {
		return tileX;
	}

	/**
	 * タイルのY位置を取得する
	 * 
	 * @return int
	 */
	public int getTileY() {
		return tileY;
	}

}
