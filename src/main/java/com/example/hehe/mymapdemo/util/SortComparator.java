/*
 * Orders address-list entries and teacher entries by a sort key: the item's tips text when
 * present, otherwise its name, or its student name for address-list entries under the "parent"
 * type. Each key is lower-cased and passed through GBKFactory.getSpells, and the two results go to
 * the private character-wise compare. When a tips key and a name key come out equal, the item with
 * tips sorts first. Both arguments must be the same bean type, since rhs is cast to lhs's class,
 * and the type string given at construction picks which name field is used.
 */
package com.example.hehe.mymapdemo.util;

import com.example.hehe.mymapdemo.meta.AddresslistVO;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;

import java.util.Comparator;

public class SortComparator implements Comparator {
    /**
     * Selects the key field, either "" or "parent"; any other value makes every pair compare as
     * equal.
     */
    private String type = "";

    public SortComparator() {

    }

    public SortComparator(String type) {
        this.type = type;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        // rhs is cast without a check, so pairing an address-list entry with an object of another
        // type throws ClassCastException.
        if (lhs instanceof AddresslistVO.DataBean) {
            AddresslistVO.DataBean w1 = (AddresslistVO.DataBean) lhs;
            AddresslistVO.DataBean w2 = (AddresslistVO.DataBean) rhs;
            if (type.equals("")) {
                // 排序
                if (w2.getTips() != null) {
                    if (w1.getTips() != null) {
                        return compare(GBKFactory.getSpells(w1.getTips().toLowerCase()), GBKFactory.getSpells(w2.getTips().toLowerCase()));
                    }
                    String pinyinName1 = GBKFactory.getSpells(w1.getName().toLowerCase());
                    String pinyinName2 = GBKFactory.getSpells(w2.getTips().toLowerCase());
                    // This is a tie between w1's name key and w2's tips key: returning 1 places
                    // w2, the item with tips, ahead of w1.
                    if (compare(pinyinName1, pinyinName2) == 0) {
                        return 1;
                    }
                    return compare(pinyinName1, pinyinName2);
                } else {
                    if (w1.getTips() != null) {
                        String pinyinName1 = GBKFactory.getSpells(w1.getTips().toLowerCase());
                        String pinyinName2 = GBKFactory.getSpells(w2.getName().toLowerCase());
                        if (compare(pinyinName1, pinyinName2) == 0) {
                            // This is the mirror case, where w1 has tips and w2 does not; on a
                            // tie, -1 keeps w1 first, so the tips-bearing item wins here too.
                            return -1;
                        }
                        return compare(pinyinName1, pinyinName2);
                    }
                    // Neither item has tips, so both names are compared; getName must not return
                    // null here, or toLowerCase throws.
                    return compare(GBKFactory.getSpells(w1.getName().toLowerCase()), GBKFactory.getSpells(w2.getName().toLowerCase()));
                }
            } else if (type.equals("parent")) {
                if (w2.getTips() != null) {
                    if (w1.getTips() != null) {
                        return compare(GBKFactory.getSpells(w1.getTips().toLowerCase()), GBKFactory.getSpells(w2.getTips().toLowerCase()));
                    }
                    // The "parent" type uses getStudentName in place of getName as the fallback
                    // key, while tips handling and tie rules stay the same.
                    String pinyinName1 = GBKFactory.getSpells(w1.getStudentName().toLowerCase());
                    String pinyinName2 = GBKFactory.getSpells(w2.getTips().toLowerCase());
                    if (compare(pinyinName1, pinyinName2) == 0) {
                        return 1;
                    }
                    return compare(pinyinName1, pinyinName2);
                } else {
                    if (w1.getTips() != null) {
                        String pinyinName1 = GBKFactory.getSpells(w1.getTips().toLowerCase());
                        String pinyinName2 = GBKFactory.getSpells(w2.getStudentName().toLowerCase());
                        if (compare(pinyinName1, pinyinName2) == 0) {
                            return -1;
                        }
                        return compare(pinyinName1, pinyinName2);
                    }
                    return compare(GBKFactory.getSpells(w1.getStudentName().toLowerCase()), GBKFactory.getSpells(w2.getStudentName().toLowerCase()));
                }
            }
        } else if (lhs instanceof ChooseTeacherVO.DataBean.TeachersBean) {
            // Teacher entries follow the same key and tie rules as address-list entries under the
            // default type.
            ChooseTeacherVO.DataBean.TeachersBean w1 = (ChooseTeacherVO.DataBean.TeachersBean) lhs;
            ChooseTeacherVO.DataBean.TeachersBean w2 = (ChooseTeacherVO.DataBean.TeachersBean) rhs;
            if (type.equals("")) {
                // 排序
                if (w2.getTips() != null) {
                    if (w1.getTips() != null) {
                        return compare(GBKFactory.getSpells(w1.getTips().toLowerCase()), GBKFactory.getSpells(w2.getTips().toLowerCase()));
                    }
                    String pinyinName1 = GBKFactory.getSpells(w1.getName().toLowerCase());
                    String pinyinName2 = GBKFactory.getSpells(w2.getTips().toLowerCase());
                    if (compare(pinyinName1, pinyinName2) == 0) {
                        return 1;
                    }
                    return compare(pinyinName1, pinyinName2);
                } else {
                    if (w1.getTips() != null) {
                        String pinyinName1 = GBKFactory.getSpells(w1.getTips().toLowerCase());
                        String pinyinName2 = GBKFactory.getSpells(w2.getName().toLowerCase());
                        if (compare(pinyinName1, pinyinName2) == 0) {
                            return -1;
                        }
                        return compare(pinyinName1, pinyinName2);
                    }
                    return compare(GBKFactory.getSpells(w1.getName().toLowerCase()), GBKFactory.getSpells(w2.getName().toLowerCase()));
                }
            } else if (type.equals("parent")) {
                //排序
                if (w2.getTips() != null) {
                    // Under "parent", teacher entries still fall back to getName, so this branch
                    // orders exactly like the default branch above.
                    if (w1.getTips() != null) {
                        return compare(GBKFactory.getSpells(w1.getTips().toLowerCase()), GBKFactory.getSpells(w2.getTips().toLowerCase()));
                    }
                    String pinyinName1 = GBKFactory.getSpells(w1.getName().toLowerCase());
                    String pinyinName2 = GBKFactory.getSpells(w2.getTips().toLowerCase());
                    if (compare(pinyinName1, pinyinName2) == 0) {
                        return 1;
                    }
                    return compare(pinyinName1, pinyinName2);
                } else {
                    if (w1.getTips() != null) {
                        String pinyinName1 = GBKFactory.getSpells(w1.getTips().toLowerCase());
                        String pinyinName2 = GBKFactory.getSpells(w2.getName().toLowerCase());
                        if (compare(pinyinName1, pinyinName2) == 0) {
                            return -1;
                        }
                        return compare(pinyinName1, pinyinName2);
                    }
                    return compare(GBKFactory.getSpells(w1.getName().toLowerCase()), GBKFactory.getSpells(w2.getName().toLowerCase()));
                }
            }
        }
        // Reached when the type string is unknown or lhs is neither supported bean, treating the
        // pair as equal.
        return 0;
    }

    /**
     * Compares char by char up to the shorter length; when one string is a prefix of the other the
     * shorter comes first, so "li" sorts before "lin".
     */
    private int compare(String name1, String name2) {
        int length1 = name1.length();
        int length2 = name2.length();
        int flag = Math.min(length1, length2);
        // Example: "wang" and "wen" differ at index 1, where 'a' < 'e', so the result is -1.
        // Characters are compared by UTF-16 value, not by locale order.
        for (int i = 0; i < flag; i++) {
            if (name1.charAt(i) == name2.charAt(i)) {
                continue;
            } else {
                if (name1.charAt(i) > name2.charAt(i)) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }
        // This is positive when name1 is longer, and zero only when both strings are identical.
        return name1.length() - name2.length();
    }


}
