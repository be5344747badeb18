/*
 * Declares what the singleton component owes the Hilt runtime and the user library's
 * InitializerEntryPoint, which is where BuyConfig and IWXAPI are exposed. Two final methods
 * forward runtime-facing interface methods to abstract provisions that the concrete component
 * implements.
 */
package studio.britefen.audioedit;

import com.britefen.user.data.model.BuyConfig;
import com.britefen.user.di.InitializerEntryPoint;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Generated Hilt singleton component type (App_HiltComponents.SingletonC) that ApplicationComponent
 * implements. The Hilt runtime reaches it through these entry points.
 */
public abstract class AppComponentBase implements App_GeneratedInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        InitializerEntryPoint,
        SingletonComponent,
        GeneratedComponent {

    /**
     * Backs getDisableFragmentGetContextFix below.
     */
    public abstract Set<Boolean> provideEmptyBooleanSet();

    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    /**
     * Both come from InitializerEntryPoint, the only listed interface left to declare them, and
     * stay abstract for the concrete component to supply.
     */
    @Override
    public abstract BuyConfig injectBuyConfig();

    @Override
    public abstract IWXAPI injectWechatAPI();

    /**
     * The runtime asks for retainedComponentBuilder; this forwards to the abstract provision,
     * which the implementing component fills.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return provideEmptyBooleanSet();
    }
}
