package androidx.recyclerview;

/**
 * The index constants must match the order of the RecyclerView array below, one per entry.
 */
public abstract class R$styleable
{
    /**
     * Indexes 0 to 2 point at the three platform attributes that head the array.
     */
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    /**
     * Indexes 3 to 11 follow the app attribute ids in array order; reordering the array breaks
     * every lookup.
     */
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    public static int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130903090, 2130903679 };
    public static int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static int[] GradientColorItem = { 16843173, 16844052 };
    public static int[] FontFamily = { 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580 };
    public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903572, 2130903581, 2130903582, 2130903583, 2130904304 };
    /**
     * Assigned only in the static block, after the index constants are already set.
     */
    public static int[] RecyclerView;
    
    static {
        // Twelve entries, matching indexes 0 through 11 above.
        RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903689, 2130904010, 2130904073, 2130904088 };
    }
}
