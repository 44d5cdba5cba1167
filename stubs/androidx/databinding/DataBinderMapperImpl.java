// Stand-in for the mapper the data-binding compiler generates for the app (androidx.databinding.
// DataBinderMapperImpl, absent: no compiler here): the merged mapper DataBindingUtil asks.
// The compiler adds the app module's mapper, com.selmevan.neigbuy.DataBinderMapperImpl, whose
// dependencies bring in the common and sdk mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selmevan.neigbuy.DataBinderMapperImpl());
    }
}
