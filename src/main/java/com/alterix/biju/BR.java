package com.alterix.biju;

/**
 * Holder class for binding variable ids, numbered as DataBinderMapperImpl's InnerBrLookup names
 * them.
 */
public class BR
{
    public static final int _all = 0;
    public static final int memberModels = 1;
    public static final int mlaPosts = 2;
    public static final int newPosts = 3;
    public static final int notification = 4;
    public static final int profile = 5;
    public static final int shareDialog = 6;
    public static final int user = 7;
    public static final int verifyOtp = 8;
}
