/*
 * Converts a 128-bit ID between a 128-element boolean array, a pair of longs and 16 bytes, and
 * reads such pairs from a binary file. In the long pair, element 0 holds bits 0 to 63 and element
 * 1 holds bits 64 to 127, each lowest bit first. The file reader puts bytes together in the same
 * lowest-byte-first order that longToByteListID uses to write them.
 */
package ID64bit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;

    /**
     * 128ビットのID処理用のクラス
     */
    public class CalcID128Bit {
        /**
         * boolの配列をlongの配列に変換する
         *
         * @param id boolの配列
         * @return  longの配列
         */
        public static long[] boolListToLong(boolean[] id){
            // Needs at least 128 elements. Index i sets bit i of element 0 when i is below 64, and
            // bit i-64 of element 1 otherwise.
            long []longId = new long[2];
            long mask0 = 1,mask1 = 1;
            for(int i = 0;i < 64;i++){
                if(id[i]){
                    longId[0] |= mask0;
                }
                mask0 <<= 1;
            }
            for(int i = 64;i < 128;i++){
                if(id[i]){
                    longId[1] |= mask1;
                }
                mask1 <<= 1;
            }
            return  longId;
        }

        /**
         * longの配列をboolの配列に変換する
         *
         * @param id longの配列
         * @return  boolの配列
         */
        public static boolean[] longToBoolListID(long[] id){
            boolean reID[] = new boolean[128];
            long mask0 = 1,mask1 = 1;
            // Each step tests only the lowest bit, then shifts the caller's array right in place,
            // so both elements are 0 after the call. Callers that still need the value must pass a
            // copy.
            for(int i = 0;i < 64;i++){
                reID[i] = (id[0] & mask0) == 1;
                id[0] >>>= 1;
            }
            for(int i = 64;i < 128;i++){
                reID[i] = (id[1] & mask1) == 1;
                id[1] >>>= 1;
            }
            return reID;
        }

        /**
         * バイナリの読み込み
         *
         * @param path データが書き込まれているときのファイルの場所
         * @return 書き込まれていた順に格納されたアイテムの書き込まれていたデータのID
         */
        public static Iterator<long[]> Import128BitBinaryData(String path){
            ArrayList<long[]> reList = new ArrayList<long[]>();
            try (FileInputStream fis = new FileInputStream(path)) {
                long val = 0, word = 0,word0 = 0,word1 = 0;
                // Bytes are read lowest first, 8 per long, element 0 before element 1; a trailing
                // group shorter than 16 bytes is not added. An IOException closes the file and is
                // thrown on as an UncheckedIOException.
                for(int i = 0;(val = fis.read()) != -1;i++){
                    // Byte i lands at bit 8*(i%8) of the current word. For example, the tenth byte
                    // (i = 9) fills bits 8 to 15.
                    val <<= (i%8) * 8;
                    word |= val;
                    if(((i+1)%8) == 0){
                        // Every 16th byte completes element 1, so the pair is stored and all words
                        // are reset for the next ID.
                        if (((i + 1) % 16) == 0) {
                            word1 = word;
                            reList.add(new long[]{word0,word1});
                            word = 0;
                            word0 = 0;
                            word1 = 0;
                        } else {
                            word0 = word;
                            word = 0;
                        }
                    }
                }
            }catch (IOException ex){
                throw new UncheckedIOException(ex);
            }
            return reList.iterator();
        }

        /**
         * longの配列をbyteの配列に変換する
         *
         * @param id longの配列
         * @return  byteの配列
         */
        public static byte[] longToByteListID(long []id){
            byte []byteID =new byte[16];
            for(int i = 0;i < 8;i++){
                // Byte 15-i takes the byte of element 1 that starts at bit 8*(7-i), so byte 8 is
                // its lowest byte and byte 15 its highest. The second loop does the same for
                // element 0 in bytes 0 to 7.
                byteID[15-i] = (byte)(id[1] >>> 8 * (8 - (i+1)));
            }
            for(int i = 0;i < 8;i++){
                byteID[15-i-8] = (byte)(id[0] >>> 8 * (8 - (i+1)));
            }
            return byteID;
        }
    }
