package ID64bit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 64ビットのID処理用のクラス
 */
public class CalcID64Bit {
    /**
     * boolの配列をlongに変換する
     *
     * @param id 64個のboolの配列
     * @return 64個のboolの配列から生成されたlong型
     */
    public static long boolListToLong(boolean[] id){
        // Bit i of the result is id[i]; only the first 64 entries are read.
        long longId = 0;
        long mask = 1;
        for(int i = 0;i < 64;i++){
            if(id[i]){
                longId |= mask;
            }
            mask <<= 1;
        }
        return  longId;
    }

    /**
     * longのIDをboolのリストに変換する
     *
     * @param id 64ビットのID
     * @return IDを2進数化した64要素のboolの配列
     */
    public static boolean[] longToBoolListID(long id){
        // Index 0 holds the lowest bit, the reverse of longToString, whose first character is the
        // highest bit.
        boolean reID[] = new boolean[64];
        long mask = 1;
        for(int i = 0;i < 64;i++){
            reID[i] = (id & mask) == 1;
            id >>>= 1;
        }
        return reID;
    }

    /**
     * 配列のモデルの数をカウントする
     *
     * @param id 64ビットのID
     * @return 引数のIDから推測したモデルの数
     */
    public static int countFragOfLong(long id){
        // Counts set bits. Example: 0b1011 gives 3.
        int reVal = 0;
        long mask = 1;
        for(int i = 0;i < 64;i++){
            if((id & mask) == 1){
                reVal++;
            }
            id >>>= 1;
        }
        return  reVal;
    }

    /**
     * longのIDをbyteのリストに変換する
     *
     * @param id 64ビットのID
     * @return IDを8つのbyteに分割した8要素のbyteの配列
     */
    public static byte[] longToByteListID(long id){
        byte[] byteID = new byte[8];
        for(int i = 0;i < byteID.length;i++){
            // Lowest byte first. Example: 0x0102 gives {2, 1, 0, 0, 0, 0, 0, 0}.
            byteID[byteID.length-1-i] = (byte)(id >>> 8 * (8-(i+1)));
        }
        return byteID;
    }

    /**
     * longのIDをText文字列に変換する
     *
     * @param id 64ビットのID
     * @return IDを2進数化したString型
     */
    public static String longToString(long id){
        String str = Long.toBinaryString(id);
        // Left-pads with zeros to 64 characters. Example: 5 gives 61 zeros then 101.
        str = String.format("%64s", str).replaceAll(" ", "0");
        return str;
    }

    public static  Iterator<Long> Import64BitBinaryData(String path){
        ArrayList<Long> reList = new ArrayList<Long>();
        try (FileInputStream fis = new FileInputStream(path)) {
            long val = 0,word = 0;
            // Reads 8 bytes per value, lowest byte first; leftover bytes short of 8 are not added.
            // An IOException closes the file and is thrown on as an UncheckedIOException.
            for(int i = 0;(val = fis.read()) != -1;i++){
                val <<= (i%8) * 8;
                word |= val;
                if(((i+1)%8) == 0){
                    reList.add(word);
                    word = 0;
                }
            }
        }catch (IOException ex){
            throw new UncheckedIOException(ex);
        }
        return reList.iterator();
    }
}
