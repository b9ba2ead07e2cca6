package com.bridelia.emo_motion;

public class HelperUtils {

    /**
     * Undoes Arrays.toString after split(","): the first piece starts with "[", every other piece
     * with the space after its comma, and the last piece ends with "]". "%2C" and "%25" in a name
     * turn back into "," and "%".
     */
    public static String[] formStringArray(String[] strs) {
        String[] names = new String[strs.length];
        for (int i = 0; i < strs.length; i++) {
            names[i] = strs[i].substring(1).replace("%2C", ",").replace("%25", "%");
        }
        int last = names.length - 1;
        names[last] = names[last].substring(0, names[last].length() - 1);
        return names;
    }
}
