/*
 * Tests the model service: a full load of the sample file, null on a missing or malformed file,
 * whole JSON numbers read as floats, and lookup of added models by id or by name. wiredService
 * returns a service ready for these calls by setting its private modelLoader field through
 * reflection; the other test classes reuse it along with the MODEL0 path.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ParametricModelServiceTest {

	public static final String MODEL0 = "data/model0.json";
	static final UUID MODEL0_ID = UUID.fromString("15b13115-d92b-4f12-9950-0e4ce44b4755");

	/** The service with its loader set into the @Reference field, as Declarative Services sets it. */
	public static ParametricModelService wiredService() throws Exception {
		ParametricModelService service = new ParametricModelService();
		// The field is private, so setAccessible must come before set, or set throws
		// IllegalAccessException.
		Field loader = ParametricModelService.class.getDeclaredField("modelLoader");
		loader.setAccessible(true);
		loader.set(service, new ParametricModelLoader());
		return service;
	}

	@Test
	void loadsModelFileAndRegistersIt() throws Exception {
		ParametricModelService service = wiredService();
		ParametricModel model = service.loadModel(MODEL0);

		assertEquals("Glazed panel", model.getName());
		assertEquals(MODEL0_ID, model.getId());
		assertEquals(ParametricModel.ModelType.ACCESSOIRE, model.getType());
		assertFalse(model.isKnobbed());
		assertArrayEquals(new float[] { 1f, 0.5f, 0f }, model.getTranslation());
		assertArrayEquals(new float[] { 1f, 1f, 1f }, model.getScale());
		assertArrayEquals(new float[] { 0f, 90f, 0f }, model.getRotation());

		List<ModelParameter> params = model.getParameters();
		assertEquals(4, params.size());
		ModelParameter width = params.get(0);
		assertEquals(Float.class, width.getType());
		assertEquals("width", width.getRef());
		assertEquals("Width", width.getDisplayName());
		assertEquals("width", width.getEmfKey());
		assertEquals(2.5f, width.getDefaultValue());
		assertEquals(2.5f, width.getValue());
		assertFalse(width.isImplicit());
		// Index 2 is implicit; index 3 is a String parameter whose value oak matches the frame
		// part's material.
		assertTrue(params.get(2).isImplicit());
		assertEquals(String.class, params.get(3).getType());
		assertEquals("oak", params.get(3).getValue());

		List<ModelPart> parts = model.getParts();
		assertEquals(List.of("pane", "frame"), parts.stream().map(ModelPart::getName).toList());
		assertEquals("oak", parts.get(1).getMaterial());
		assertTrue(parts.get(1).getSrc().contains("ANNULAR_POLY"));

		// A successful load also registers the model, so getAll lists it alone.
		assertEquals(List.of(model), service.getAll());
	}

	@Test
	void unreadableOrBrokenFileReturnsNullAndRegistersNothing(@TempDir Path dir) throws Exception {
		ParametricModelService service = wiredService();
		// The text stops after a key, so parsing fails; like the missing file, it yields null
		// rather than an exception and registers nothing.
		Path broken = Files.writeString(dir.resolve("broken.json"), "{ \"name\": ");

		assertNull(service.loadModel(dir.resolve("missing.json").toString()));
		assertNull(service.loadModel(broken.toString()));
		assertTrue(service.getAll().isEmpty());
	}

	@Test
	void wholeNumbersLoadAsFloats(@TempDir Path dir) throws Exception {
		// Rewrites translation to hold integers and width's default to 3; assertEquals(3f, ...)
		// compares as objects, so an Integer or Long from the parser would fail, and the loader
		// must turn it into a Float.
		String src = Files.readString(Path.of(MODEL0)).replace("[1.0, 0.5, 0.0]", "[1, 0.5, 0]")
				.replace("\"default_value\": 2.5", "\"default_value\": 3");
		ParametricModel model = wiredService().loadModel(Files.writeString(dir.resolve("whole.json"), src).toString());

		assertArrayEquals(new float[] { 1f, 0.5f, 0f }, model.getTranslation());
		assertEquals(3f, model.getParameters().get(0).getValue());
	}

	@Test
	void findsAddedModelsByIdAndByNameIgnoringCase() throws Exception {
		ParametricModelService service = wiredService();
		ParametricModel model = new ParametricModel();
		model.setName("Glazed panel");
		model.setId(MODEL0_ID);
		service.addModel(model);

		assertSame(model, service.findModelById(MODEL0_ID).get());
		// Name lookup ignores case, so GLAZED panel finds Glazed panel; unknown ids and names give
		// an empty Optional.
		assertSame(model, service.findModelByName("GLAZED panel").get());
		assertTrue(service.findModelById(UUID.randomUUID()).isEmpty());
		assertTrue(service.findModelByName("door").isEmpty());

		// Clearing what getAll returns leaves the service's list intact, so getAll hands out a
		// separate list.
		service.getAll().clear();
		assertEquals(List.of(model), service.getAll());
	}
}
