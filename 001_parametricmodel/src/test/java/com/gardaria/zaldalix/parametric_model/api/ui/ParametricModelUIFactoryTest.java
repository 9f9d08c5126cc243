/*
 * Tests the SWT form built from a model's parameters, each test on a fresh Shell that is disposed
 * afterwards. The form must hold one label and spinner pair per shown Float parameter, the spinner
 * must keep the value times 1000 and show three decimals, a spinner change must reach the
 * parameter, and an Integer parameter must be refused.
 */
package com.gardaria.zaldalix.parametric_model.api.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.gardaria.zaldalix.parametric_model.api.core.ModelParameter;
import com.gardaria.zaldalix.parametric_model.api.core.ParametricModel;
import com.gardaria.zaldalix.parametric_model.api.core.ParametricModelLoader;
import com.gardaria.zaldalix.parametric_model.api.core.ParametricModelServiceTest;

class ParametricModelUIFactoryTest {

	private Shell shell;

	@BeforeEach
	void openShell() {
		shell = new Shell(Display.getDefault());
	}

	@AfterEach
	void closeShell() {
		shell.dispose();
	}

	@Test
	void buildsOneRowForEachShownFloatParameter() throws Exception {
		ParametricModel model = new ParametricModelLoader().loadModel(ParametricModelServiceTest.MODEL0);
		Composite form = new ParametricModelUIFactory().createUI(model, shell);

		// Width and Height; the implicit Wall and the String Finish get no row.
		Control[] controls = form.getChildren();
		assertEquals(4, controls.length);
		assertEquals("Width", ((Label) controls[0]).getText());
		assertEquals("Height", ((Label) controls[2]).getText());
		Spinner width = (Spinner) controls[1];
		// Selection holds the value times 1000: width 2.5 gives 2500, height 1.5 gives 1500.
		assertEquals(2500, width.getSelection());
		// Shown as the value itself, 2.500, not 2500.
		assertEquals("2.500", width.getText().replace(',', '.'));
		assertEquals(1500, ((Spinner) controls[3]).getSelection());

		// Selection 3250 divided by 1000 must reach the model as Float 3.25 with no further call.
		width.setSelection(3250);
		assertEquals(3.25f, model.getParameters().get(0).getValue());
	}

	@Test
	void unsupportedParameterTypeThrows() {
		ParametricModel model = new ParametricModel();
		// Unlike the String parameter, which just gets no row, an Integer parameter makes createUI
		// throw.
		model.setParameters(List.of(new ModelParameter(Integer.class, "count", "Count", false, 3)));

		assertThrows(IllegalArgumentException.class, () -> new ParametricModelUIFactory().createUI(model, shell));
	}
}
