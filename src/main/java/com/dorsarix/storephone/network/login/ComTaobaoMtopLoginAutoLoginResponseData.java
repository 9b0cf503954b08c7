/*
 * Wraps the auto-login reply as one LoginDataModel. The model is reachable both as a public field
 * and through its getter and setter.
 */
package com.dorsarix.storephone.network.login;

import com.dorsarix.storephone.model.LoginDataModel;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginAutoLoginResponseData implements IMTOPDataObject
{
	public LoginDataModel model;

	public LoginDataModel getModel()
	{
		return model;
	}

	public void setModel(LoginDataModel model)
	{
		this.model = model;
	}

	/**
	 * toString relies on LoginDataModel's own toString; a null model prints as "model=null".
	 */
	@Override
	public String toString()
	{
		return "ComTaobaoMtopLoginAutoLoginResponseData [model=" + model + "]";
	}
}
