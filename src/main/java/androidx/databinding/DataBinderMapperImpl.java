package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, written by hand in the shape of the generated one: it hands on to
 * the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telrelia.mirrorhelper.DataBinderMapperImpl());
  }
}
