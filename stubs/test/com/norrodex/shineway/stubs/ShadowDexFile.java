// Test-side stand-in: a Robolectric shadow of dalvik.system.DexFile so that ARouter finds its route classes.
package com.norrodex.shineway.stubs;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric has no dex files. ARouter.init lists the classes of its routes package by opening the APK
 * with dalvik.system.DexFile; this shadow answers entries() with the classes of that package found on
 * the JVM class path (folders and jars), so ARouter finds its own routes and the app's.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
  static final String PACKAGE = "com/alibaba/android/arouter/routes";

  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected void __constructor__(File file) {}

  @Implementation
  protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
    return ReflectionHelpers.callConstructor(DexFile.class, ClassParameter.from(String.class, sourcePathName));
  }

  @Implementation
  protected Enumeration<String> entries() {
    return Collections.enumeration(classesIn(PACKAGE));
  }

  @Implementation
  protected void close() {}

  static Set<String> classesIn(String pkg) {
    Set<String> names = new TreeSet<>();
    try {
      Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(pkg);
      while (urls.hasMoreElements()) {
        URL url = urls.nextElement();
        if ("file".equals(url.getProtocol())) {
          try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
            files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".class"))
                .forEach(n -> names.add(toClassName(pkg + "/" + n)));
          }
        } else if ("jar".equals(url.getProtocol())) {
          JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
          for (JarEntry e : Collections.list(jar.entries())) {
            String n = e.getName();
            if (n.startsWith(pkg + "/") && n.endsWith(".class") && n.indexOf('/', pkg.length() + 1) < 0) {
              names.add(toClassName(n));
            }
          }
        }
      }
    } catch (IOException | java.net.URISyntaxException e) {
      throw new IllegalStateException(e);
    }
    return names;
  }

  static String toClassName(String path) {
    return path.substring(0, path.length() - ".class".length()).replace('/', '.');
  }
}
