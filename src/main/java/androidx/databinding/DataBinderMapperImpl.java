package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates, which the data binding compiler would generate.
 * It adds the marketplace LayoutBinderMapper; MergedDataBinderMapper then adds each mapper that
 * one collects (the base adapters, app.databinding.DataBinderMapperImpl and
 * app.core.AppDataBindingMapper) once per class, so every layout is reached through one mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lansalor.prestashopmarketplace.LayoutBinderMapper());
    }
}
