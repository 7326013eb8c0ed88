/*
 * Posts message 0 to the myinfo screen's handler and nothing else, so the refresh work runs on
 * that handler's thread.
 */
package com.drasafen.gold;

class MyinfoRefreshTask implements Runnable{
	final myinfo owner;
	MyinfoRefreshTask(myinfo src){owner=src;}

	@Override
	public void run() {
		try {
			owner.handler.sendEmptyMessage(0);

		} catch (final Exception ex) {
			System.out.println(ex);
			ex.printStackTrace();
		}
	}

}
