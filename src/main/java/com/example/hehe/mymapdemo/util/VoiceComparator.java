/*
 * Sorts DBFamilyVoiceVO objects in ascending order of getVoiceid; any other object compares as
 * equal to everything.
 */
package com.example.hehe.mymapdemo.util;

import com.example.hehe.mymapdemo.meta.DBFamilyVoiceVO;

import java.util.Comparator;

public class VoiceComparator implements Comparator {
    private String type = "";

    /**
     * 排序
     */

    @Override
    public int compare(Object lhs, Object rhs) {
        if (lhs instanceof DBFamilyVoiceVO) {
            DBFamilyVoiceVO w1 = (DBFamilyVoiceVO) lhs;
            DBFamilyVoiceVO w2 = (DBFamilyVoiceVO) rhs;
            return compare(w1.getVoiceid(), w2.getVoiceid());
        }
        return 0;
    }

    /**
     * Equal ids give 0.
     */
    private int compare(int voice1, int voice2) {
        // Explicit comparisons instead of voice1 - voice2 avoid int overflow when ids far apart
        // have opposite signs.
        if (voice1 > voice2) {
            return 1;
        } else if (voice1 < voice2) {
            return -1;
        } else {
            return 0;
        }
    }
}
