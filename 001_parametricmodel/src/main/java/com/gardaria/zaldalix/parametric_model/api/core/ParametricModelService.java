/*
 * OSGi component backing IParametricModelService with an in-memory set of models, filled by
 * addModel or by loadModel, which delegates to the injected ParametricModelLoader. Lookups scan
 * the set and return the first match, which is arbitrary among several because HashSet has no
 * defined order.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component(
		service = IParametricModelService.class,
		immediate = true
		)

public class ParametricModelService implements IParametricModelService {
	
	@Reference
	private ParametricModelLoader modelLoader;

	/**
	 * Duplicates are decided by ParametricModel's equals and hashCode; the set has no
	 * synchronization.
	 */
	private HashSet<ParametricModel> models = new HashSet<ParametricModel>();

	@Activate
	void init()
	{
		System.out.println("paramteric model service ini");
	}

	@Override
	public List<ParametricModel> getAll() {
		// Returns a copy, so callers cannot change the held set through it.
		return new ArrayList<>( models );
	}

	@Override
	public Optional<ParametricModel> findModelById(UUID id) {
		return models.stream().filter( m -> m.getId().equals( id ) ).findFirst();
	}
	
	@Override
	public Optional<ParametricModel> findModelByName(String name) {
		// Case-insensitive match via the default locale's toUpperCase; a null name throws.
		return models.stream().filter( m -> m.getName().toUpperCase().equals(name.toUpperCase()) ).findFirst();
	}

	@Override
	public void addModel(ParametricModel model) {
		models.add( model );
	}
	
	@Override 
	public ParametricModel loadModel(String path) {
		ParametricModel model = null;		
		// Any loader exception is printed and swallowed, so null comes back on failure and only a
		// non-null model is added.
		try {
			model = modelLoader.loadModel(path);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if( model != null )
				models.add( model );
		}
		return model;
	}

}
