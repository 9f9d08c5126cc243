/*
 * An Article that also carries a quincaillerie instance group, a parent family, a parent
 * accessoire with a list of sub accessoires, a profile flag, and depth and hight values.
 */
package param;

import org.eclipse.emf.common.util.EList;

public interface Accessoire extends Article {
	public QuincaillerieInstanceGroup getQuincailleries();
	public void setQuincailleries(QuincaillerieInstanceGroup quincailleries);
	public ArticleFamily getParentFamily();
	public void setParentFamily(ArticleFamily family);
	public EList<Accessoire> getSubAccessoires();
	public boolean isProfile();
	public void setProfile(boolean value);
	public Accessoire getParentAccessoire();
	public void setParentAccessoire(Accessoire value);
	public double getDepth();
	public void setDepth(double value);
	public double getHight();
	public void setHight(double value);
	
}
