#!/bin/sh
# Starts the program as its host does: the server stand-in and the stand-in TV on this machine, then the app under
# Robolectric from the manifest's launcher, on as a first-time user; what each screen shows goes to target/start/.
set -eu
cd "$(dirname "$0")/.."
PORT=${PORT:-18480}
mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dserver.base.url=http://127.0.0.1:$PORT/ -Dwx.api.base.url=http://127.0.0.1:$PORT/ \
  -Ddlna.ssdp.address=127.0.0.1:${TV_PORT:-18490}
ls target/start
