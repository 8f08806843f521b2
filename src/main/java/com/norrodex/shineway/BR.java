/*
 * Gives each data-binding variable name a fixed int id, with _all at 0 and the other names
 * numbered 1 to 20 in alphabetical order. InnerBrLookup in DataBinderMapperImpl maps the same
 * numbers back to these names, so any change here has to be made there as well.
 */
package com.norrodex.shineway;

public class BR {
  public static final int _all = 0;

  public static final int account = 1;

  public static final int button = 2;

  public static final int buttonName = 3;

  public static final int constant = 4;

  public static final int content = 5;

  public static final int equipment = 6;

  public static final int item = 7;

  public static final int loginModel = 8;

  public static final int nickname = 9;

  public static final int operate = 10;

  public static final int operateTip = 11;

  public static final int operation = 12;

  public static final int operationTime = 13;

  public static final int password = 14;

  public static final int select = 15;

  public static final int sn = 16;

  public static final int solid = 17;

  public static final int type = 18;

  public static final int verify = 19;

  public static final int viewModel = 20;
}
