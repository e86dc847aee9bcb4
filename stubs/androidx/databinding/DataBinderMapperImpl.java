// Stand-in for the app-level mapper that the data-binding build step would generate (not served by any
// registry): DataBindingUtil looks layouts up through it; it merges the app's mapper and, through
// collectDependencies, the audio player's, Epoxy's and the base adapters' mappers.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new de.dorderia.nwzkompakt.DataBinderMapperImpl());
    }
}
