/*
 * Runs the launcher's testCompiler on the sample model named by the parametric_model.path system
 * property and checks what it prints: each part name, then each of its meshes indented two spaces.
 */
package com.gardaria.zaldalix.parametric_model.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.gardaria.zaldalix.parametric_model.api.core.ParametricModelServiceTest;

class StandAloneLauncherTest {

	@Test
	void testCompilerPrintsTheMeshesOfTheConfiguredModel() throws Exception {
		StandAloneLauncher launcher = new StandAloneLauncher();
		Field service = StandAloneLauncher.class.getDeclaredField("modelService");
		service.setAccessible(true);
		// modelService is private, so reflection puts the wired service in before the run.
		service.set(launcher, ParametricModelServiceTest.wiredService());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setProperty("parametric_model.path", ParametricModelServiceTest.MODEL0);
		System.setOut(new PrintStream(out, true));
		try {
			launcher.testCompiler();
		} finally {
			System.setOut(stdout);
			System.clearProperty("parametric_model.path");
		}

		// The output ends with a line separator, hence the empty last element.
		assertEquals(String.join(System.lineSeparator(),
				"pane",
				"  Mesh [ref=pane, type=POLY, vertexData=[0.2, 0.2, 2.3, 0.2, 2.3, 1.3, 0.2, 1.3]]",
				"frame",
				"  Mesh [ref=frame, type=ANNULAR_POLY, vertexData=[0.0, 0.0, 2.5, 0.0, 2.5, 1.5, 0.0, 1.5]]",
				"  Mesh [ref=back, type=QUADS, vertexData=[0.0, 0.0, 0.0, 2.5, 0.0, 0.0, 2.5, 1.5, 0.0, 0.0, 1.5, 0.0]]",
				""), out.toString());
	}
}
