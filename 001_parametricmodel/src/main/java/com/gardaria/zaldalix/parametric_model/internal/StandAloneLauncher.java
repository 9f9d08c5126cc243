/*
 * Runs as an OSGi component whose activation exercises one model file through the injected
 * service. It first compiles the model and prints each part's name with its meshes indented
 * beneath. It then loads the model again and shows the parameter form from
 * ParametricModelUIFactory in a top-level SWT window. The UI test blocks the activating thread in
 * an event loop until that window is closed, so activation does not return before then.
 */
package com.gardaria.zaldalix.parametric_model.internal;

import com.gardaria.zaldalix.parametric_model.api.core.IParametricModelService;
import com.gardaria.zaldalix.parametric_model.api.core.Mesh;
import com.gardaria.zaldalix.parametric_model.api.core.ModelPart;
import com.gardaria.zaldalix.parametric_model.api.core.ParametricModel;
import com.gardaria.zaldalix.parametric_model.api.core.ParametricModelCompiler;
import com.gardaria.zaldalix.parametric_model.api.ui.ParametricModelUIFactory;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component
public class StandAloneLauncher {

	@Reference(service = IParametricModelService.class)
	private IParametricModelService modelService;

	@Activate
	public void run() {
		testCompiler();
		testUIFactory();
	}

	public void testCompiler() {
		ParametricModel model = modelService.loadModel(modelPath());

		// Any return value is ignored; the loop below reads the parts and their meshes back from
		// the model object itself.
		new ParametricModelCompiler().compileModel(model, null);
		for (ModelPart part : model.getParts()) {
			System.out.println(part.getName());
			for (Mesh mesh : part.getMeshes()) {
				System.out.println("  " + mesh);
			}
		}
	}

	private String modelPath() {
		// Test scenario, with parameters in: C:\ProgramData\supercad\Data\parametric models\model0.json,
		// unless the system property parametric_model.path names another model file.
		String path = "C:\\ProgramData\\supercad\\Data\\" +
				"parametric models\\model0.json";
		return System.getProperty("parametric_model.path", path);
	}

	public void testUIFactory() {
		ParametricModel model = modelService.loadModel(modelPath());

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setSize(720,480);
		shell.setLayout(new FillLayout());

		ParametricModelUIFactory uiFactory = new ParametricModelUIFactory();
		uiFactory.createUI(model, shell);

		// pack resizes the shell to the form's preferred size, replacing the 720x480 set above.
		shell.pack();
		shell.open();

		// Events are dispatched until the user closes the shell; only then is the Display disposed
		// and activation allowed to finish.
		while (!shell.isDisposed()) {
			display.readAndDispatch();
		}

		display.dispose();
	}

}
