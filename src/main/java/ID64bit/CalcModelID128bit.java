/*
 * Computes one model ID that is shared by every mirror image and quarter turn of a pattern. Only
 * bits 0 to 99 are read, as four planes of 25 bits; each plane is a 5 by 5 grid using bit 25*plane
 * + 5*y + x. getRotationId and getReverseId turn or mirror that grid, permute the planes and clear
 * bits 100 to 127. getOutlineModelID reads pairs of bits as cells of an 8 by 8 tile grid and, when
 * the pattern fits, builds an equivalent ID with the tiles moved to a fixed place. getModelID
 * walks all eight orientations of both the ID and that variant and keeps the largest.
 */
package ID64bit;

public class CalcModelID128bit {
    /**
     * Each entry supplies two bit indices and one tile cell through its getters. A tile counts as
     * present only when both bits are set, and getOutlineModelID writes a tile back to both bits.
     */
    private static RelationWithModelAndTile [] RelationWithModelAndTileList = {
            new RelationWithModelAndTile(54,78,3,0),
            new RelationWithModelAndTile(29,9,4,0),
            new RelationWithModelAndTile(53,77,2,1),
            new RelationWithModelAndTile(28,8,3,1),
            new RelationWithModelAndTile(83,59,4,1),
            new RelationWithModelAndTile(34,14,5,1),
            new RelationWithModelAndTile(52,76,1,2),
            new RelationWithModelAndTile(27,7,2,2),
            new RelationWithModelAndTile(82,58,3,2),
            new RelationWithModelAndTile(33,13,4,2),
            new RelationWithModelAndTile(88,64,5,2),
            new RelationWithModelAndTile(39,19,6,2),
            new RelationWithModelAndTile(51,75,0,3),
            new RelationWithModelAndTile(26,6,1,3),
            new RelationWithModelAndTile(81,57,2,3),
            new RelationWithModelAndTile(32,12,3,3),
            new RelationWithModelAndTile(87,63,4,3),
            new RelationWithModelAndTile(38,18,5,3),
            new RelationWithModelAndTile(93,69,6,3),
            new RelationWithModelAndTile(44,24,7,3),
            new RelationWithModelAndTile(5,25,0,4),
            new RelationWithModelAndTile(80,56,1,4),
            new RelationWithModelAndTile(31,11,2,4),
            new RelationWithModelAndTile(86,62,3,4),
            new RelationWithModelAndTile(37,17,4,4),
            new RelationWithModelAndTile(92,68,5,4),
            new RelationWithModelAndTile(43,23,6,4),
            new RelationWithModelAndTile(98,74,7,4),
            new RelationWithModelAndTile(10,30,1,5),
            new RelationWithModelAndTile(85,61,2,5),
            new RelationWithModelAndTile(36,16,3,5),
            new RelationWithModelAndTile(91,67,4,5),
            new RelationWithModelAndTile(42,22,5,5),
            new RelationWithModelAndTile(97,73,6,5),
            new RelationWithModelAndTile(15,35,2,6),
            new RelationWithModelAndTile(90,66,3,6),
            new RelationWithModelAndTile(41,21,4,6),
            new RelationWithModelAndTile(96,72,5,6),
            new RelationWithModelAndTile(20,40,3,7),
            new RelationWithModelAndTile(95,71,4,7)};

    /**
     * Bit indices tied to no tile: row 0 of plane 0, row 4 of plane 1, column 0 of plane 2 and
     * column 4 of plane 3. If any of them is set, getOutlineModelID returns {0, 0}.
     */
    private static int[] ModelNotRelationWithTile = {0,1,2,3,4,45,46,47,48,49,50,55,60,65,70,79,84,89,94,99};

    /**
     * どのモデル(入力)がより大きい値のmodelIdかをチェックする
     * 回転・対称、アウトラインと同じデータは許容
     *
     *
     * @param id longの配列のidそれぞれの要素
     * @return　モデルID
     */
    public static long[] getModelID(long []id){
        // An all-zero ID comes back as the same array, with no transform applied.
        if(id[0] == 0 && id[1] == 0){
            return id;
        }
        // Four quarter turns restore the orientation and the plane order. Each turn sizes its box
        // from the largest occupied coordinates only, so leading empty rows and columns are
        // dropped and the pattern ends up touching column 0 and row 0. The first call also zeroes
        // the caller's array.
        id = getRotationId(id);
        id = getRotationId(id);
        id = getRotationId(id);
        id = getRotationId(id);

        // getOutlineModelID zeroes the array it is given, so it gets a copy and id keeps its
        // value.
        long[] tmpId = {id[0],id[1]};
        long[] eqID = getOutlineModelID(tmpId);

        // {0, 0} means no tile variant exists, and then only the orientations of id are compared.
        boolean doHaveOutlineID = !(eqID[0] == 0 && eqID[1] == 0);

        if(doHaveOutlineID){
            // The variant is moved to the origin the same way, so both are placed by one rule.
            eqID = getRotationId(eqID);
            eqID = getRotationId(eqID);
            eqID = getRotationId(eqID);
            eqID = getRotationId(eqID);
        }
        // Starts below every candidate. Element 1 of a turned ID uses only bits 0 to 35 and so is
        // never negative, which means the first candidate always replaces this value.
        long[] reID={Long.MIN_VALUE,Long.MIN_VALUE};

        // Step 0 mirrors and steps 1 to 3 turn, giving the mirrored pattern in its four turns. The
        // mirror at step 4 then yields the unmirrored pattern turned once, and steps 5 to 7 give
        // the remaining turns, ending back at the start, so all eight variants are compared.
        for(int i = 0;i < 8;i++){
            if((i % 4) == 0){
                id = getReverseId(id);
                if(doHaveOutlineID) {
                    eqID = getReverseId(eqID);
                }
            }else{
                id = getRotationId(id);
                if(doHaveOutlineID) {
                    eqID = getRotationId(eqID);
                }
            }

            // Compares element 1 first, then element 0, both as signed longs. A full tie keeps the
            // earlier value.
            if (reID[1] < id[1]) {
                reID[0] = id[0];
                reID[1] = id[1];
            } else if (reID[1] == id[1]) {
                if (reID[0] < id[0]) {
                    reID[0] = id[0];
                    reID[1] = id[1];
                }
            }

            // The tile variant in the same orientation competes under the same order.
            if (doHaveOutlineID) {
                if (reID[1] < eqID[1]) {
                    reID[0] = eqID[0];
                    reID[1] = eqID[1];
                } else if (reID[1] == eqID[1]) {
                    if (reID[0] < eqID[0]) {
                        reID[0] = eqID[0];
                        reID[1] = eqID[1];
                    }
                }
            }
        }
        return reID;
    }


    /**
     * 矩形化し，全ての回転軸統一し軸対象をなるべく軸寄りにする
     *
     * @param id 128ビットのID
     * @return 矩形化・軸の統合・軸対象をして逆の基盤もセットで軸対象にしたID
     */
    public static long[] getRotationId(long[] id){
        boolean [] boolID = CalcID128Bit.longToBoolListID(id);
        boolean [] boolIdNext = new boolean[128];
        for(int i  = 0;i < 128;i++){
            boolIdNext[i] = false;
        }
        int w = 0,h = 0;

        // w and h collect the largest x and y with a set bit in any plane, giving one shared box
        // from the origin. An empty pattern gives a 1 by 1 box.
        for(int iy = 0;iy < 5;iy++){
            for(int ix = 0;ix < 5;ix++){
                for(int i = 0;i < 4;i++) {
                    if (boolID[25 * i + iy * 5 + ix]) {
                        if (w < ix) {
                            w = ix;
                        }
                        if (h < iy) {
                            h = iy;
                        }
                    }
                }
            }
        }
            w += 1;
            h += 1;

        for(int ix = 0;ix < w;ix++) {
            for (int iy = 0; iy < h; iy++) {
                // Quarter turn within the box: (x, y) moves to (h-1-y, x). For example, with h =
                // 2, cell (2, 0) moves to (1, 2). The turned pattern is h wide and w tall, so it
                // still fits in 5 by 5.
                int nx = (h - 1 -iy);
                int ny = ix;
                // The planes move with the turn: new plane 0 takes old plane 2, 1 takes 3, 2 takes
                // 1 and 3 takes 0. Four turns bring back the original order.
                boolIdNext[ nx + ny * 5 + 0] = boolID[ix + iy * 5 + 50];
                boolIdNext[nx + ny * 5  + 25] = boolID[ix + iy * 5 + 75];
                boolIdNext[nx + ny * 5  + 50] = boolID[ix + iy * 5 + 25];
                boolIdNext[nx + ny * 5  + 75] = boolID[ix + iy * 5 + 0];
            }
        }
        // Indices 100 to 127 are never written, so those bits come back cleared.
        return CalcID128Bit.boolListToLong(boolIdNext);

    }
    /**
     * 矩形化し，全ての反転軸統一し軸対象をなるべく軸寄りにする
     *
     * @param id 128ビットのID
     * @return 矩形化・軸の統合・軸対象をしたID
     */
    public static long[] getReverseId(long[] id){
        boolean [] boolID = CalcID128Bit.longToBoolListID(id);
        boolean [] boolIdNext = new boolean[128];
        for(int i  = 0;i < 128;i++){
            boolIdNext[i] = false;
        }
        int w = 0,h = 0;

        // Uses the same shared box as getRotationId.
        for(int iy = 0;iy < 5;iy++){
            for(int ix = 0;ix < 5;ix++){
                for(int i = 0;i < 4;i++) {
                    if (boolID[25 * i + iy * 5 + ix]) {
                        if (w < ix) {
                            w = ix;
                        }
                        if (h < iy) {
                            h = iy;
                        }
                    }
                }
            }
        }
        w += 1;
        h += 1;

        for(int ix = 0;ix < w;ix++) {
            for (int iy = 0; iy < h; iy++) {
                // Mirrors within the box: x moves to w-1-x, so with w = 3 column 0 becomes column
                // 2. The box stays the same, so a pattern touching column 0 still touches it.
                int nx = (w-1-ix);
                int ny = iy;
                // Planes 0 and 1 stay in place while planes 2 and 3 swap.
                boolIdNext[ nx + ny * 5 + 0] = boolID[ix + iy * 5 + 0];
                boolIdNext[nx + ny * 5  + 25] = boolID[ix + iy * 5 + 25];
                boolIdNext[nx + ny * 5  + 50] = boolID[ix + iy * 5 + 75];
                boolIdNext[nx + ny * 5  + 75] = boolID[ix + iy * 5 + 50];
            }
        }
        return CalcID128Bit.boolListToLong(boolIdNext);
    }

    /**
     * Builds an equivalent ID with the tile pattern moved to a spot chosen by the size of its box
     * and the parity of its corner. It returns {0, 0} when a bit outside the tile pairs is set,
     * when a pair has only one bit set, or when box width plus height exceeds 9. The argument
     * array is zeroed by the conversion, and bits the table does not cover keep their values in
     * the result.
     */
    public static long[] getOutlineModelID(long[] id){
        long[] reID = {0,0};
        boolean[] modelID = CalcID128Bit.longToBoolListID(id);
        boolean[][] squareTilingID = new boolean[8][8];
        boolean[][] squareTilingOtherID = new boolean[8][8];

        for(int i = 0;i < 8;i++) {
            for (int j = 0; j < 8; j++) {
                squareTilingID[i][j] = false;
                squareTilingOtherID[i][j] = false;
            }
        }
        boolean beNotSquareTiling = false;
        for(int i = 0;i < ModelNotRelationWithTile.length;i++){
            beNotSquareTiling |= modelID[ModelNotRelationWithTile[i]];
        }
        // cx, cy and ex, ey track the smallest and largest coordinates among present tiles.
        int cx=Integer.MAX_VALUE,cy=Integer.MAX_VALUE,ex=Integer.MIN_VALUE,ey=Integer.MIN_VALUE;
        if(!beNotSquareTiling) {
            for (int i = 0; i < RelationWithModelAndTileList.length; i++) {
                RelationWithModelAndTile rel = RelationWithModelAndTileList[i];
                // Both bits set marks a tile. Exactly one set stops the scan, because the pattern
                // is then not made of whole tiles.
                if (modelID[rel.getModelPartA()] & modelID[rel.getModelPartB()]) {
                    squareTilingID[rel.getTileX()][rel.getTileY()] = true;
                    cx = Math.min(cx, rel.getTileX());
                    cy = Math.min(cy, rel.getTileY());
                    ex = Math.max(ex, rel.getTileX());
                    ey = Math.max(ey, rel.getTileY());
                } else if (modelID[rel.getModelPartA()] | modelID[rel.getModelPartB()]) {
                    beNotSquareTiling = true;
                    break;
                }else{
                    squareTilingID[rel.getTileX()][rel.getTileY()] = false;
                }
            }
        }
        // Box size in tiles. For example, tiles at x 2 to 4 on y 3 give sx = 3 and sy = 1.
        int sx = ex - cx + 1;
        int sy = ey - cy + 1;
        if(!beNotSquareTiling && (sx + sy) <= 9){
            int dx = 0,dy = 0;
            // The first branch whose limits hold sets the target corner (dx, dy). Because sx + sy
            // is at most 9, the branch whose sy limit equals sy always fits. The parity test is
            // nonzero when cx and cy differ in parity; for example, cx = 2, cy = 3, sx = 3, sy = 1
            // lands here with differing parity and gives dx = 0, dy = 3.
            if(sx <= 8 && sy <= 1){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 0;
                    dy = 3;
                }else{
                    dx = 0;
                    dy = 4;
                }
            }else if(sx <= 7 && sy <= 2){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 0;
                    dy = 3;
                }else{
                    dx = 1;
                    dy = 3;
                }
            }else if(sx <= 6 && sy <= 3){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 1;
                    dy = 2;
                }else{
                    dx = 1;
                    dy = 3;
                }
            }else if(sx <= 5 && sy <= 4){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 1;
                    dy = 2;
                }else{
                    dx = 2;
                    dy = 2;
                }
            }else if(sx <= 4 && sy <= 5){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 2;
                    dy = 1;
                }else{
                    dx = 2;
                    dy = 2;
                }
            }else if(sx <= 3 && sy <= 6){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 2;
                    dy = 1;
                }else{
                    dx = 3;
                    dy = 1;
                }
            }else if(sx <= 2 && sy <= 7){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 3;
                    dy = 0;
                }else{
                    dx = 3;
                    dy = 1;
                }
            }else if(sx <= 1 && sy <= 8){
                if((cx % 2) - (cy % 2) != 0){
                    dx = 3;
                    dy = 0;
                }else{
                    dx = 4;
                    dy = 0;
                }
            }
            // Copies the box so that its corner (cx, cy) lands on (dx, dy).
            for(int ix = 0;ix < sx;ix++){
                for(int iy = 0;iy < sy;iy++){
                    squareTilingOtherID[dx + ix][dy + iy] = squareTilingID[cx + ix][cy + iy];
                }
            }

            // Rewrites both bits of every pair from the moved grid, clearing pairs whose tile
            // moved away.
            for(int i = 0;i < RelationWithModelAndTileList.length;i++){
                RelationWithModelAndTile rel = RelationWithModelAndTileList[i];
                modelID[rel.getModelPartA()] = squareTilingOtherID[rel.getTileX()][rel.getTileY()];
                modelID[rel.getModelPartB()] = squareTilingOtherID[rel.getTileX()][rel.getTileY()];
            }

            reID = CalcID128Bit.boolListToLong(modelID);
            return reID;
        }
        return reID;
    }
}
