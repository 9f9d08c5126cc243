/*
 * Declares listing all parametric models, finding one by UUID or name, adding a model, and loading
 * a model from a path.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface IParametricModelService {

    public List<ParametricModel> getAll();

    public Optional<ParametricModel> findModelById(UUID id);

    public Optional<ParametricModel> findModelByName(String name);

    public void addModel(ParametricModel model);

    public ParametricModel loadModel(String path);
}
