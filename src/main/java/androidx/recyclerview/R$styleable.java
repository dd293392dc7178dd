/*
 * Holds integer id arrays and twelve index constants into the RecyclerView array. RecyclerView is
 * built in the static block, while the color and font arrays are set inline. The constants run
 * from 0 through 11, one for each of the array's twelve positions.
 */
package androidx.recyclerview;

public abstract class R$styleable
{
    /**
     * Each index must match the array order. Inserting an entry at the front of RecyclerView would
     * shift every position, so RecyclerView_reverseLayout (9) would then read the entry meant for
     * RecyclerView_layoutManager.
     */
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    public static int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130772018, 2130772607 };
    public static int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static int[] GradientColorItem = { 16843173, 16844052 };
    public static int[] FontFamily = { 2130772502, 2130772503, 2130772504, 2130772505, 2130772506, 2130772507, 2130772508 };
    public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130772500, 2130772509, 2130772510, 2130772511, 2130773232 };
    public static int[] RecyclerView;
    
    static {
        // Its twelve entries line up with the constants above, so position 10 is the one
        // RecyclerView_spanCount names.
        RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130772456, 2130772457, 2130772458, 2130772459, 2130772460, 2130772617, 2130772938, 2130773001, 2130773016 };
    }
}
