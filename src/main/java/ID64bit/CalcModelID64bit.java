/*
 * Computes a canonical 64-bit model ID for a shape held as four 16-bit layers of a 4 × 4 grid,
 * with bit index layer*16 + y*4 + x. getRotationId and getReverseId turn or mirror the set cells
 * inside their bounding box, which starts at (0, 0), and also permute the layers.
 * getOutlineModelID maps pairs of bits onto tiles of a 6 × 6 grid through the two static tables
 * and, when the shape passes the tiling check, moves the tiles to a fixed anchor. getModelID
 * normalizes the input and that outline form, then returns the largest value over their eight
 * orientations.
 */
package ID64bit;

/**
 * 64bitID用のモデルID計算クラス
 *
 */
public class CalcModelID64bit extends CalcID64Bit {

	/**
	 * モデルとタイルの対応を示すデータ
	 */
	private static RelationWithModelAndTile[] RelationWithModelAndTileList = new RelationWithModelAndTile[24];
	
	/**
	 * RelationWithModelAndTileListのstatic初期化ブロック
	 */
	static{
		// Each entry ties two bit positions (A, B) of the ID to one tile (x, y) of a 6 × 6 grid,
		// and a tile counts as filled only when both bits are set. Rows y = 0 to 5 hold 2, 4, 6,
		// 6, 4 and 2 tiles. Together with ModelNotRelationWithTile, these 24 pairs use each of the
		// 64 bit positions exactly once.
		RelationWithModelAndTileList [ 0] = new RelationWithModelAndTile(35,50,2,0);//D
		RelationWithModelAndTileList [ 1] = new RelationWithModelAndTile(19,7,3,0);
		RelationWithModelAndTileList [ 2] = new RelationWithModelAndTile(34,49,1,1);//C
		RelationWithModelAndTileList [ 3] = new RelationWithModelAndTile(18,6,2,1);
		RelationWithModelAndTileList [ 4] = new RelationWithModelAndTile(54,39,3,1);
		RelationWithModelAndTileList [ 5] = new RelationWithModelAndTile(23,11,4,1);
		RelationWithModelAndTileList [ 6] = new RelationWithModelAndTile(33,48,0,2);//B
		RelationWithModelAndTileList [ 7] = new RelationWithModelAndTile(17,5,1,2);
		RelationWithModelAndTileList [ 8] = new RelationWithModelAndTile(53,38,2,2);
		RelationWithModelAndTileList [ 9] = new RelationWithModelAndTile(22,10,3,2);
		RelationWithModelAndTileList [10] = new RelationWithModelAndTile(58,43,4,2);
		RelationWithModelAndTileList [11] = new RelationWithModelAndTile(27,15,5,2);
		RelationWithModelAndTileList [12] = new RelationWithModelAndTile(16,4,0,3);//A
		RelationWithModelAndTileList [13] = new RelationWithModelAndTile(52,37,1,3);
		RelationWithModelAndTileList [14] = new RelationWithModelAndTile(21,9,2,3);
		RelationWithModelAndTileList [15] = new RelationWithModelAndTile(57,42,3,3);
		RelationWithModelAndTileList [16] = new RelationWithModelAndTile(26,14,4,3);
		RelationWithModelAndTileList [17] = new RelationWithModelAndTile(62,47,5,3);
		RelationWithModelAndTileList [18] = new RelationWithModelAndTile(20,8,1,4);
		RelationWithModelAndTileList [19] = new RelationWithModelAndTile(56,41,2,4);
		RelationWithModelAndTileList [20] = new RelationWithModelAndTile(25,13,3,4);
		RelationWithModelAndTileList [21] = new RelationWithModelAndTile(61,46,4,4);
		RelationWithModelAndTileList [22] = new RelationWithModelAndTile(24,12,2,5);
		RelationWithModelAndTileList [23] = new RelationWithModelAndTile(60,45,3,5);
	}
	
	/**
	 * タイルリストと関係性を持たないモデリングの一覧
	 */
	private static int[] ModelNotRelationWithTile = new int[16];
	
	/**
	 *  ModelNotRelationWithTileのstatic初期化ブロック
	 */
	static{
		// Bit positions with no tile: getOutlineModelID returns 0 for any ID that sets one of
		// them.
		ModelNotRelationWithTile [ 0] = 0;
		ModelNotRelationWithTile [ 1] = 1;
		ModelNotRelationWithTile [ 2] = 2;
		ModelNotRelationWithTile [ 3] = 3;
		ModelNotRelationWithTile [ 4] = 28;
		ModelNotRelationWithTile [ 5] = 29;
		ModelNotRelationWithTile [ 6] = 30;
		ModelNotRelationWithTile [ 7] = 31;
		ModelNotRelationWithTile [ 8] = 32;
		ModelNotRelationWithTile [ 9] = 36;
		ModelNotRelationWithTile [10] = 40;
		ModelNotRelationWithTile [11] = 44;
		ModelNotRelationWithTile [12] = 51;
		ModelNotRelationWithTile [13] = 55;
		ModelNotRelationWithTile [14] = 59;
		ModelNotRelationWithTile [15] = 63;
	}
	
	
	/**
	 * モデルIDを取得する
	 * 
	 * @param id
	 *            逆変換元のモデルID
	 * @return 逆変換後のモデルID
	 * 
	 */
	public static Long getModelID(long id) {
		// Zero skips every transform and is returned as is, which also keeps 0 away from
		// getOutlineModelID.
		if (id == 0) {
			return id;// 例外処理
		}

		// 回転IDを４回生成(４回繰り返したら元の形に戻る)
		id = getRotationId(id);
		// Each rotation re-anchors the cells to a box starting at (0, 0). After four turns the
		// shape is back in its original orientation but touches x = 0 and y = 0, so IDs that
		// differ only by a shift become equal.
		id = getRotationId(id);
		id = getRotationId(id);
		id = getRotationId(id);

		// 系統図を生成できる図形を得る
		long eqID; // 系統図モデルID
		eqID = getOutlineModelID(id);
		// A non-zero outline ID means the shape passed the tiling check; only then is that form
		// normalized and included in the maximum.
		boolean doHaveOutlineID = eqID != 0;
		if( doHaveOutlineID ){
			eqID = getRotationId(eqID);
			eqID = getRotationId(eqID);
			eqID = getRotationId(eqID);
			eqID = getRotationId(eqID);
		}
		

		// Starting at Long.MIN_VALUE keeps the signed maximum correct when bit 63 is set, because
		// such IDs are negative.
		long reID = Long.MIN_VALUE; // 反転後のID
		// Steps i = 0 to 7 are mirror, turn, turn, turn, mirror, turn, turn, turn. The second
		// mirror undoes the first up to a turn, so the eight values are the four turns of the
		// mirrored shape and the four turns of the shape itself, the last being the shape
		// unchanged.
		for (int i = 0; i < 8; i++) {
			if (i % 4 == 0) {
				// ８種類の変換で同一のモデルを生成する
				id = getReverseId(id);
				if(doHaveOutlineID) eqID = getReverseId(eqID);
			} else {
				// 回転IDを生成
				id = getRotationId(id);
				if(doHaveOutlineID) eqID = getRotationId(eqID);
			}
			// 最大値（＝モデルID）を算出
			reID =  Math.max(reID,id);
			if(doHaveOutlineID) reID = Math.max(reID,eqID);
		}
		return reID;
	}

	/**
	 * 回転IDを取得する
	 * 
	 * @param id
	 *            元のモデルID
	 * @return 90°回転させたIDを返す
	 * 
	 */
	public static long getRotationId(long id) {
		boolean[] boolID = longToBoolListID(id);
		boolean[] boolIdNext = new boolean[64];
		for (int i = 0; i < 64; i++)
			boolIdNext[i] = false;

		int w = 0, h = 0;// 幅・高さ

		// The bounding box is measured over all four layers together, so every layer turns within
		// the same w × h box.
		for (int iy = 0; iy < 4; iy++)// 基準面を決める
			for (int ix = 0; ix < 4; ix++)// 要素を決定
				for (int i = 0; i < 4; i++)// 配置を決める
					if (boolID[i * 16 + iy * 4 + ix] == true) {
						if (w < ix)
							w = ix;
						if (h < iy)
							h = iy;
					}
		// w and h become counts: a shape whose rightmost cell is at x = 2 gets w = 3. An input
		// with no set bits still gives a 1 × 1 box.
		w++;
		h++;// 入れはじめの位置は(0,0)の為
		for (int ix = 0; ix < w; ix++)
			for (int iy = 0; iy < h; iy++) {
				// 要素を決定
				int nx=0 , ny=0;
				// Cell (x, y) goes to (h-1-y, x). With w = 3 and h = 1, the cell at (2, 0) lands
				// on (0, 2). The new box is h wide and w high and again starts at (0, 0).
				nx = h - 1 - iy;
				ny = ix;
				// Layers move 2→0, 3→1, 1→2 and 0→3, which is one four-step cycle, so four calls
				// restore every layer.
				boolIdNext[nx + ny * 4 + 0 * 16] = boolID[ix + iy * 4 + 2 * 16];
				boolIdNext[nx + ny * 4 + 1 * 16] = boolID[ix + iy * 4 + 3 * 16];
				boolIdNext[nx + ny * 4 + 2 * 16] = boolID[ix + iy * 4 + 1 * 16];
				boolIdNext[nx + ny * 4 + 3 * 16] = boolID[ix + iy * 4 + 0 * 16];
			}

		return boolListToLong(boolIdNext);

	}

	/**
	 * 反転IDを取得する
	 * 
	 * @param id
	 *            元のモデルID
	 * @return 左右反転させたIDを返す
	 * 
	 */

	public static long getReverseId(long id) {
		boolean[] boolID = longToBoolListID(id);
		boolean[] boolIdNext = new boolean[64];
		for (int i = 0; i < 64; i++)
			boolIdNext[i] = false;

		int w = 0, h = 0;// 幅・高さ

		for (int iy = 0; iy < 4; iy++)// 基準面を決める
			for (int ix = 0; ix < 4; ix++)// 要素を決定
				for (int i = 0; i < 4; i++)// 配置を決める
					if (boolID[i * 16 + iy * 4 + ix] == true) {
						if (w < ix)
							w = ix;
						if (h < iy)
							h = iy;
					}
		w++;
		h++;// 入れはじめの位置は(0,0)の為
		for (int ix = 0; ix < w; ix++)
			for (int iy = 0; iy < h; iy++) {
				// 要素を決定
				int nx,ny;
				// Mirrors x inside the box: with w = 3, x = 0 and x = 2 swap, x = 1 stays, and y
				// is unchanged.
				nx = w - 1 - ix;
				ny = iy;
				// Layers 0 and 1 keep their place while layers 2 and 3 swap.
				boolIdNext[nx + ny * 4 + 0 * 16] = boolID[ix + iy * 4 + 0 * 16];
				boolIdNext[nx + ny * 4 + 1 * 16] = boolID[ix + iy * 4 + 1 * 16];
				boolIdNext[nx + ny * 4 + 2 * 16] = boolID[ix + iy * 4 + 3 * 16];
				boolIdNext[nx + ny * 4 + 3 * 16] = boolID[ix + iy * 4 + 2 * 16];
			}

		return boolListToLong(boolIdNext);

	}

	/**
	 * 系統図IDを取得する
	 * @param id
	 * 			元のモデルID
	 * @return "系統図として正しい形状"ならば、「系統図モデルID」を
	 * 			そうでなければ、0を返す
	 */
	public static long getOutlineModelID(long id){
		// Stays 0 whenever the ID is rejected, and getModelID treats 0 as "no outline form".
		long reID = 0;
		boolean[] modelID = longToBoolListID(id);
		boolean[][] squareTilingID = new boolean[6][6];
		boolean[][] squareTilingOtherID = new boolean[6][6];
		
		for(int i=0;i<6;i++){
			for(int j=0;j<6;j++){
				squareTilingID[i][j] = false; //初期化
				squareTilingOtherID[i][j] = false; //初期化
			}
		}
		
		boolean beNotSquareTiling = false; //特別なモデリングデータが含まれていなかったか
		
		
		// 必ず系統図にならない図形の一覧チェック
		for(int i=0; i<ModelNotRelationWithTile.length; i++){
			// Any set bit from the tile-free list rejects the shape before any tile is examined.
			beNotSquareTiling |= modelID[ModelNotRelationWithTile[i]];
		}

		// The bounds start at opposite extremes so the first filled tile sets them. getModelID
		// passes only non-zero IDs, so an ID that is not rejected always fills at least one tile.
		int cx=Integer.MAX_VALUE,cy=Integer.MAX_VALUE, // 左上のタイル番号
				sx=Integer.MIN_VALUE,sy=Integer.MIN_VALUE; // 右下のタイル番号
		
		if(!beNotSquareTiling){
			// タイルを用いた系統図チェック
			for(int i=0; i<RelationWithModelAndTileList.length; i++){
				RelationWithModelAndTile rel = RelationWithModelAndTileList[i];
				// Both bits set fills the tile and widens the bounds. Exactly one bit set means
				// half a tile, which rejects the shape and stops the scan.
				if(modelID[rel.getModelPartA()] & modelID[rel.getModelPartB()]){
					squareTilingID[rel.getTileX()][rel.getTileY()] = true;
					// 必要な最小範囲を算出
					cx = Math.min(cx, rel.getTileX());
					cy = Math.min(cy, rel.getTileY());
					sx = Math.max(sx, rel.getTileX());
					sy = Math.max(sy, rel.getTileY());
				}else if( modelID[rel.getModelPartA()] | modelID[rel.getModelPartB()]){
					beNotSquareTiling = true;
					break;
				}else{
					squareTilingID[rel.getTileX()][rel.getTileY()] = false;
				}
			}
		}
		
		// These give the size of the filled tiles' bounding box. width + height above 7 is
		// rejected, and every size that passes matches one of the six cases below.
		int width = sx - cx + 1; 	// 横幅(位置補正後)
		int height= sy - cy + 1; 	// 高さ(位置補正後)
		
		// 不適合チェック
		if( beNotSquareTiling || width+height > 7 )
			return reID;
		
		// 補正値設定
		int dx=0,dy=0;

		// Chooses the corner the box moves to from its size and from whether cx and cy have the
		// same parity. Example: a lone tile at (2, 0) has width = height = 1 and equal parity, so
		// it moves to (0, 3); one at (3, 0) moves to (0, 2).
		if(width <= 6 && height <= 1){// 1*6
			if((cx%2)-(cy%2) != 0){
				dx=0;dy=2;
			}else{
				dx=0;dy=3;
			}
		}else if(width <= 5 && height <= 2){ // 2*5
			if((cx%2)-(cy%2) != 0){
				dx=0;dy=2;
			}else{
				dx=1;dy=2;
			}
		}else if(width <= 4 && height <= 3){ // 3*4
			if((cx%2)-(cy%2) != 0){
				dx=1;dy=1;
			}else{
				dx=1;dy=2;
			}
		}else if(width <= 3 && height <= 4){ // 4*3
		
			if((cx%2)-(cy%2) != 0){
				dx=1;dy=1;
			}else{
				dx=2;dy=1;
			}
		}else if(width <= 2 && height <= 5){ // 5*2
			if((cx%2)-(cy%2) != 0){
				dx=2;dy=0;
			}else{
				dx=2;dy=1;
			}
		}else if(width <= 1 && height <= 6){ // 6*1
			if((cx%2)-(cy%2) != 0){
				dx=2;dy=0;
			}else{
				dx=3;dy=0;
			}
		}
		
		
		// タイル位置の移動処理
		for(int ix=0;ix<width;ix++){
			for(int iy=0;iy<height;iy++){
				// Copies the box into the empty grid at (dx, dy). Tiles outside the box are all
				// empty by the bounds, so only the moved tiles end up set.
				squareTilingOtherID[dx+ix][dy+iy] = squareTilingID[cx+ix][cy+iy]; // 移動
			}
		}
		
		// 部品データへ復元
		for(int i=0; i<RelationWithModelAndTileList.length; i++){
			RelationWithModelAndTile rel = RelationWithModelAndTileList[i];
			// Writes each tile back to both of its bits. The tile-free bits were all clear to
			// reach this point, so the result holds only the moved tiles.
			modelID[rel.getModelPartA()] = squareTilingOtherID[rel.getTileX()][rel.getTileY()];
			modelID[rel.getModelPartB()] = squareTilingOtherID[rel.getTileX()][rel.getTileY()];
		}
		
		// long値へ変換
		reID = boolListToLong(modelID);

		return reID;
	}
	
}
