// GPU stand-in (test class path only): Robolectric runs this app's OpenGL ES 2.0 on Mesa through LWJGL.
package gles;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Before each Robolectric test: drop the GL context, so no GL state or object leaks between tests. */
public class GlContextResetPlugin implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    GlesContext.destroy();
  }
}
