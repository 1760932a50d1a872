/*
 * Exposes the plugin to React Native: each createNativeModules call returns a new list holding one
 * InitializeModule bound to the given context, and the package supplies no view managers.
 */
package ir.ralterel.najvasdk.reactnativeplugin;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class RalterelPackage implements ReactPackage {

    public RalterelPackage() {}

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new InitializeModule(reactContext));
        return modules;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // No native UI components are provided, so this list stays empty.
        return Collections.emptyList();
    }

}
