package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name. It hands each layout to the app's mapper,
 * whose dependencies bring in the kits' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalmevel.mxdiningv2.DataBinderMapperImpl());
  }
}
