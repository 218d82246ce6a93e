package androidx.databinding;

/** Entry point DataBindingUtil looks up by name; normally generated for the app module. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garnobex.animatedeffect.DataBinderMapperImpl());
  }
}
