package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for bindings: it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torrorel.camtopdf.DataBinderMapperImpl());
    }
}
