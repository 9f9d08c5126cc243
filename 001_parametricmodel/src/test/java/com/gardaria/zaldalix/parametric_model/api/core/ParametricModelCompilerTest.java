/*
 * Tests the compiler on the sample model file: compile loads it fresh with the loader, then
 * compiles it with the given argument map, into which the compiler also writes derived values such
 * as inner_width and inner_height. The checks cover each mesh type that the two parts, pane and
 * frame, receive, and how one overridden argument flows through the derived values into the
 * vertices.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ParametricModelCompilerTest {

	private static final float EPS = 1e-5f;

	private ParametricModel compile(Map<String, Object> args) throws Exception {
		ParametricModel model = new ParametricModelLoader().loadModel(ParametricModelServiceTest.MODEL0);
		new ParametricModelCompiler().compileModel(model, args);
		return model;
	}

	@Test
	void compilesEachMeshTypeFromDefaults() throws Exception {
		Map<String, Object> args = new HashMap<>();
		ParametricModel model = compile(args);

		// With default width 2.5 and height 1.5, the inner sizes are 2.5 - 0.4 = 2.1 and 1.5 - 0.4
		// = 1.1, so the pane spans 0.2 to 2.3 across and 0.2 to 1.3 up.
		assertEquals(2.1, ((Number) args.get("inner_width")).doubleValue(), EPS);
		assertEquals(1.1, ((Number) args.get("inner_height")).doubleValue(), EPS);

		DeepPolyMesh pane = (DeepPolyMesh) model.getParts().get(0).getMeshes().get(0);
		assertEquals(Mesh.MESH_TYPE.POLY, pane.getType());
		assertArrayEquals(new float[] { 0.2f, 0.2f, 2.3f, 0.2f, 2.3f, 1.3f, 0.2f, 1.3f }, pane.getVertexData(), EPS);
		assertEquals(0.1f, pane.getDepth(), EPS);
		assertNull(pane.getHoleVertexData());
		assertEquals("[ 0.200, 0.200, 2.300, 0.200, 2.300, 1.300, 0.200, 1.300]", pane.serialize());

		List<Mesh> frameMeshes = model.getParts().get(1).getMeshes();
		DeepPolyMesh frame = (DeepPolyMesh) frameMeshes.get(0);
		assertEquals(Mesh.MESH_TYPE.ANNULAR_POLY, frame.getType());
		assertArrayEquals(new float[] { 0f, 0f, 2.5f, 0f, 2.5f, 1.5f, 0f, 1.5f }, frame.getVertexData(), EPS);
		// The frame's hole is the pane outline, so the frame ring surrounds the pane exactly.
		assertArrayEquals(pane.getVertexData(), frame.getHoleVertexData(), EPS);
		assertEquals(0.2f, frame.getDepth(), EPS);

		IndexedMesh back = (IndexedMesh) frameMeshes.get(1);
		assertEquals(Mesh.MESH_TYPE.QUADS, back.getType());
		assertArrayEquals(new float[] { 0f, 0f, 0f, 2.5f, 0f, 0f, 2.5f, 1.5f, 0f, 0f, 1.5f, 0f }, back.getVertexData(), EPS);
		assertArrayEquals(new int[] { 0, 1, 2, 3 }, back.getIndices());
	}

	@Test
	void argumentsOverrideDefaultsByReference() throws Exception {
		Map<String, Object> args = new HashMap<>();
		// Only width changes: inner_width becomes 4.0 - 0.4 = 3.6 and the pane's right edge 0.2 +
		// 3.6 = 3.8, which the frame hole follows.
		args.put("width", 4.0f);
		ParametricModel model = compile(args);

		assertEquals(3.6, ((Number) args.get("inner_width")).doubleValue(), EPS);
		DeepPolyMesh pane = (DeepPolyMesh) model.getParts().get(0).getMeshes().get(0);
		assertEquals(3.8f, pane.getVertexData()[2], EPS);
		DeepPolyMesh frame = (DeepPolyMesh) model.getParts().get(1).getMeshes().get(0);
		assertEquals(4.0f, frame.getVertexData()[2], EPS);
		assertEquals(3.8f, frame.getHoleVertexData()[2], EPS);
	}
}
