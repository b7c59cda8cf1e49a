/*
 * Holds fixed int arrays of attribute identifiers as public constants, with no methods or other
 * state.
 */
package app.utils;

public final class StyleableAttrs {

    /**
     * Within every array in this class the values are listed in ascending order; keep that order
     * when adding or removing entries.
     */
    public static final int[]   attrsView =
            new int[] {16842754, 16842765, 16842766, 16842994, 16843233, 16843238,
                    16843240, 16843241, 16843242, 16843243, 16843244, 16843245,
                    16843246, 16843491, 16844124, 16844129, 2130968619, 2130968621,
                    2130968846, 2130968849, 2130968890, 2130968891, 2130968967, 2130968992,
                    2130968997, 2130969015, 2130969040, 2130969048, 2130969213, 2130969239,
                    2130969292, 2130969306, 2130969319, 2130969360, 2130969452, 2130969506};

    public static final int[]   attrsText = { 16842994, 16843062, 2130968614, 2130969175,
            2130969289, 2130969313, 2130969491};

    public static final int[]   attrsFrame = {16843247,16843248,16843249,16843627
            , 16843628, 2130968859, 2130969361, 2130969362, 2130969369, 2130969370
    };

    /**
     * Holds the same values in the same order as attrsFrame, but it is a separate array object, so
     * writing to one does not change the other.
     */
    public static final int[]   attrsFrameAlt = {16843247,16843248,16843249,16843627
            , 16843628,  2130968859, 2130969361, 2130969362, 2130969369, 2130969370
    };

    /**
     * Every value here also appears in attrsFrame, in the same relative order.
     */
    public static final int[]   attrsRange = {16843247, 16843248, 16843249, 2130968859,
            2130969361, 2130969362};

    public static final int[]   attrsLayout = {16843250, 16843251, 16843252, 16843253,
            16843254, 16843255,2130968852, 2130968853, 2130968854, 2130968858,
            2130969202, 2130969249};

    /**
     * Holds only the last value of attrsMenu.
     */
    public static final int[]   attrsSingle = {2130969494};

    public static final int[]   attrsMenu = {16842930, 16843256, 2130968901, 2130968902,
            2130969494};

    /**
     * Holds the values of attrsMenu without its last one.
     */
    public  static  final  int[]  attrsSmallMenu =  {16842930, 16843256, 2130968901, 2130968902};

    public static final int[]   attrsGroup = {16843239, 2130969011, 2130969214
    };

    public static final int[]   attrsPadding = {16843039, 16843040, 2130969168, 2130969172
    };


}
