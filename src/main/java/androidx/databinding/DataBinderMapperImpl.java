package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It merges the app's mapper, which in turn lists the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norrodex.shineway.DataBinderMapperImpl());
  }
}
