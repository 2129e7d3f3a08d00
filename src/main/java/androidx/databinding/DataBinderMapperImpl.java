package androidx.databinding;

/**
 * The mapper that DataBindingUtil starts from; an Android build generates it from the app's
 * layouts, and here it is written out. It hands layouts to the app's mapper, which collects the
 * kits' mappers, and names each kit's mapper too (loaded by name when it is in the build), so that
 * a kit's layouts bind whichever other mappers are there.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.jalmevel.mxdiningv2");
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.zomato.android.book");
        addMapper("com.zomato.android.zcommons");
        addMapper("com.zomato.android.zmediakit");
        addMapper("com.zomato.consumerkit");
        addMapper("com.zomato.dining");
        addMapper("com.zomato.library.locations");
        addMapper("com.zomato.library.mediakit");
        addMapper("com.zomato.restaurantkit");
        addMapper("com.zomato.reviewsFeed");
        addMapper("com.zomato.ui.android");
        addMapper("com.zomato.ui.atomiclib");
        addMapper("com.zomato.ui.lib");
    }
}
