/*
 * JUnit runner used by AppStart that changes only Robolectric's class loading.
 */
package com.drasarel.bookshelf;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that org.apache.http comes from the app's HttpClient 4.5 rather than
 * the few legacy classes of the same names inside android-all.
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Starting from the default configuration, doNotAcquirePackage keeps org.apache.http out
		// of Robolectric's instrumenting class loader, so those classes load from the test
		// classpath.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http").build();
	}
}
