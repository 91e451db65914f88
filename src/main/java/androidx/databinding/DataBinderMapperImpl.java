package androidx.databinding;

/**
 * DataBindingUtil creates the mapper under exactly this name (the Android Gradle plugin generates
 * it); it hands on to the app's mapper of hand-written bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vellafen.wifispeed.AppDataBinderMapper());
    }
}
