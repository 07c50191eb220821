#!/bin/bash
# Starts Debian's prosody (the XMPP server the push client talks to) on 127.0.0.1:5222 in the
# background, with a self-signed certificate made here; its config, data, logs and pid file go to
# $PROSODY_DIR (default /tmp/prosody-push). Does nothing when 5222 already answers.
# Stop it with: kill $(cat /tmp/prosody-push/prosody.pid)
set -e
DIR=${PROSODY_DIR:-/tmp/prosody-push}
answers() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }
answers && exit 0
mkdir -p "$DIR/data" "$DIR/certs"
if [ ! -f "$DIR/certs/127.0.0.1.crt" ]; then
	openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=127.0.0.1 \
		-keyout "$DIR/certs/127.0.0.1.key" -out "$DIR/certs/127.0.0.1.crt" 2>/dev/null
fi
# The push client's XMPP library checks the server's certificate against Java's trusted ones: this
# machine trusts the one made here, as a device trusts its push server's.
keytool -delete -cacerts -storepass changeit -alias prosody-push >/dev/null 2>&1 || true
keytool -importcert -noprompt -cacerts -storepass changeit -alias prosody-push -file "$DIR/certs/127.0.0.1.crt" >/dev/null
sed "s|@DIR@|$DIR|g" "$(dirname "$0")/prosody.cfg.lua" > "$DIR/prosody.cfg.lua"
setsid prosody -F --config "$DIR/prosody.cfg.lua" < /dev/null > "$DIR/console.log" 2>&1 &
echo $! > "$DIR/prosody.pid"
for i in $(seq 100); do
	answers && exit 0
	sleep 0.1
done
echo "prosody did not start; see $DIR" >&2
cat "$DIR/console.log" "$DIR/prosody.err" >&2 2>/dev/null || true
exit 1
