/*
 * A group of options tied to an article instance and a mechanic design, with at most one selected
 * option through a single getter and setter. It also carries a UUID, a parent design, primary and
 * secondary flags, and a name that can be unset or tested. dispose is declared here.
 */
package param;

import java.util.UUID;

import org.eclipse.emf.common.util.EList;

public interface OptionGroup extends BaseObject {
	public ArticleInstance getArticleInstance();
	public void setArticleInstance(ArticleInstance instance);
	public EList<Option> getOptions();
	public MechanicDesign getDesign();
	public Option getSelectedOption();
	public void setSelectedOption(Option option);
	public UUID getId();
	public void setId(UUID value);
	public MechanicDesign getParentDesign();
	public void setParentDesign(MechanicDesign value);
	public boolean isPrimaryOption();
	public void setPrimaryOption(boolean value);
	public boolean isSecondaryOption();
	public void setSecondaryOption(boolean value);
	public String getName();
	public void setName(String value);
	public void unsetName();
	public boolean isSetName();
	public void dispose();
	
	

}
