// Stand-in for the merged mapper the data binding compiler writes for the app (no annotation processor runs
// here): the app module's mapper, which brings in the mappers of the modules it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galvibex.android.app.DataBinderMapperImpl());
    }
}
