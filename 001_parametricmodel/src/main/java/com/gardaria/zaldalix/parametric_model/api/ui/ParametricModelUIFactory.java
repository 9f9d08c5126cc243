/*
 * Builds an SWT form for editing a parametric model. createUI makes a two-column grid under the
 * given parent and sends each non-implicit parameter to a builder chosen by its type. A float
 * parameter becomes a label beside a spinner, and every spinner edit is written straight back into
 * the parameter.
 */
package com.gardaria.zaldalix.parametric_model.api.ui;

import com.gardaria.zaldalix.parametric_model.api.core.ModelParameter;
import com.gardaria.zaldalix.parametric_model.api.core.ParametricModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class ParametricModelUIFactory {

	public Composite createUI(ParametricModel model, Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(2,false));

		// Implicit parameters are filtered out here, so they get no widgets and never reach the
		// type check.
		for (ModelParameter param : model.getParameters().stream().filter(p -> !p.isImplicit()).toList()) {
			createParameterUI(param, container);
		}

		return container;
	}

	private void createParameterUI(ModelParameter param, Composite container) {
		Class type = param.getType();

		// Types are compared by identity, so any type other than exactly Float or String throws
		// and stops the whole form from being built.
		if (type == Float.class) {
			createFloatParameterUI(param, container);
		}
		else if (type == String.class) {
			createStringParameterUI(param, container);
		}
		else {
			throw new IllegalArgumentException();
		}
	}

	private void createStringParameterUI(ModelParameter param, Composite container) {
		// TODO: Allow the ability to custom specify certain string variables
	}

	private void createFloatParameterUI(ModelParameter param, Composite container) {
		Label displayLbl = new Label(container, SWT.NONE);
		displayLbl.setText(param.getDisplayName());

		Spinner spinner = new Spinner(container, SWT.NONE);

		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		spinner.setLayoutData(gridData);

		// The spinner holds the value times 1000 and shows it with three decimal digits, so this
		// caps it at 10.0; the minimum stays at the spinner default of 0.
		spinner.setDigits(3);
		spinner.setMaximum(10000);
		// Example: a value of 2.5 becomes 2500 and shows as 2.500; rounding keeps a float error
		// such as 2499.9998 from truncating to 2499.
		float value = (float) param.getValue() * 1000f;
		spinner.setSelection(Math.round(value));
		spinner.addModifyListener(e -> {
			// Dividing by 1000 undoes the scaling, so a selection of 1234 stores 1.234 on every
			// modification.
			param.setValue(spinner.getSelection() / 1000f);
		});
	}

}
