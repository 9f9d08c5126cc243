package com.gardaria.zaldalix.parametric_model.internal;

import com.gardaria.zaldalix.parametric_model.api.core.IParametricModelService;
import com.gardaria.zaldalix.parametric_model.api.core.ParametricModel;
import com.gardaria.zaldalix.parametric_model.api.ui.ParametricModelUIFactory;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component
public class StandAloneLauncher {

	/**
	 * Injected before activation, so the component only activates once a model service is
	 * available.
	 */
	@Reference(service = IParametricModelService.class)
	private IParametricModelService modelService;

	@Activate
	public void run() {
	}

	public void testCompiler() {

	}

	public void testUIFactory() {
		// Test scenario, with parameters in: C:\ProgramData\supercad\Data\parametric models\model0.json
		String path = "C:\\ProgramData\\supercad\\Data\\" +
				"parametric models\\model0.json";

		ParametricModel model = modelService.loadModel(path);

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setSize(720,480);
		shell.setLayout(new FillLayout());
		shell.open();
		shell.pack();

		ParametricModelUIFactory uiFactory = new ParametricModelUIFactory();
		uiFactory.createUI(model, shell);

		// Pumps events until the shell is closed, keeping the spinner listeners live.
		while (!shell.isDisposed()) {
			display.readAndDispatch();
		}

		// Releases the display's native resources only after the shell is gone.
		display.dispose();
	}

}
