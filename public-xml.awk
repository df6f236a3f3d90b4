# Writes aapt's public.xml from R.java, so that every resource gets the id that R.java holds.
BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/static int/ {
  name = $4
  if (type == "style") gsub("_", ".", name)  # R's Theme_App_SplashScreen is Theme.App.SplashScreen
  printf "  <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6
}
END { print "</resources>" }
