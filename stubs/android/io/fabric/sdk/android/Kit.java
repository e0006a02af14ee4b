// Stand-in for Fabric (io.fabric.sdk.android.Kit): a service started by Fabric.with. Crash reporting
// cannot be had here.
package io.fabric.sdk.android;

public abstract class Kit {
}
