package first;

import java.awt.Frame;

import date_tools.get_1_date;

import variables.pub_var;

/**
 * The date prompt of the invoice fields (F2): get_1_date, with the date typed left in
 * pub_var.date_roz, where its callers read it.
 */
public class get_date_tarikh extends get_1_date
{
	public get_date_tarikh(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
	}

	public void exit_proc()
	{
		super.exit_proc();
		pub_var.date_roz=pub_var.rcvd;
	}
}
